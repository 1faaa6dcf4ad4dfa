/*
 * Holds one DataBean under data that carries two independent lists, cat entries and live entries.
 * CatBean is a catid and cat_name pair like LiveCatResult's DataBean. LiveBean is shaped much like
 * IndexPageResult's VideoBean, but has v_title in place of v_name and lacks v_is_tv and v_url. The
 * types are separate classes, so an instance of one cannot be passed where another is expected
 * without copying fields.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class LiveListBean extends BaseResult {

    /**
     * A wrapper object, not a list. It is null until setData runs, and until then neither list is
     * reachable.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both lists are set separately and may each be null or empty. LiveBean holds no catid, so
         * the class itself gives no link between a live entry and a category.
         */
        private List<CatBean> cat;
        private List<LiveBean> live;

        public List<CatBean> getCat() {
            return cat;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public static class CatBean {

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
        }

        public static class LiveBean {

            private String v_id;
            private String v_title;
            private String v_image;
            private String v_type;
            private String v_teacher;
            /**
             * A String like every other field here, so any duration arithmetic must parse it
             * first.
             */
            private String v_length_time;
            private String v_detail_type;

            public String getV_id() {
                return v_id;
            }

            public void setV_id(String v_id) {
                this.v_id = v_id;
            }

            public String getV_title() {
                return v_title;
            }

            public void setV_title(String v_title) {
                this.v_title = v_title;
            }

            public String getV_image() {
                return v_image;
            }

            public void setV_image(String v_image) {
                this.v_image = v_image;
            }

            public String getV_type() {
                return v_type;
            }

            public void setV_type(String v_type) {
                this.v_type = v_type;
            }

            public String getV_teacher() {
                return v_teacher;
            }

            public void setV_teacher(String v_teacher) {
                this.v_teacher = v_teacher;
            }

            public String getV_length_time() {
                return v_length_time;
            }

            public void setV_length_time(String v_length_time) {
                this.v_length_time = v_length_time;
            }

            public String getV_detail_type() {
                return v_detail_type;
            }

            public void setV_detail_type(String v_detail_type) {
                this.v_detail_type = v_detail_type;
            }
        }
    }
}
