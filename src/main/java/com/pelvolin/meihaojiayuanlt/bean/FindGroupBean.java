/*
 * Holds a list of group entries under data, each with an id, name, description, head icon and an
 * inGroup flag, all reached through plain accessors.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class FindGroupBean extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String group_id;
        private String group_name;
        private String group_des;
        private String group_head_icon;
        /**
         * A primitive boolean, so it reads false when never set, and an absent value looks the
         * same as an explicit false. Its accessor is isInGroup rather than getInGroup, following
         * the boolean bean naming convention.
         */
        private boolean inGroup;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_des() {
            return group_des;
        }

        public void setGroup_des(String group_des) {
            this.group_des = group_des;
        }

        public String getGroup_head_icon() {
            return group_head_icon;
        }

        public void setGroup_head_icon(String group_head_icon) {
            this.group_head_icon = group_head_icon;
        }

        public boolean isInGroup() {
            return inGroup;
        }

        public void setInGroup(boolean inGroup) {
            this.inGroup = inGroup;
        }
    }
}
