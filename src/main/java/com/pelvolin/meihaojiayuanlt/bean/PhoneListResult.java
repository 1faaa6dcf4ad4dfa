/*
 * Carries a list of phone entries, each with a name, mobile, head icon and a sortLetters string.
 * Accessors only store and return values.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class PhoneListResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String mobile;
        private String head_icon;
        /**
         * sortLetters is held as given and never derived from name here, so anything that sorts or
         * groups by it must fill it in first; an unset value reads as null.
         */
        private String sortLetters;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
