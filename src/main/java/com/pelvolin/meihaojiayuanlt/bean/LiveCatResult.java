/*
 * Holds a list of category entries under data, each a catid and cat_name pair.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class LiveCatResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String catid;
        private String cat_name;

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        /**
         * Returns the bare name, so any code that turns an entry into text shows just cat_name. It
         * returns null if cat_name was never set.
         */
        @Override
        public String toString() {
            return cat_name;
        }
    }
}
