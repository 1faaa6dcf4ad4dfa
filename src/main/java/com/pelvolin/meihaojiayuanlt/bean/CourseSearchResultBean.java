/*
 * Response bean for a search that returns a list of video entries; each entry is nine String
 * fields prefixed v_. Values are only stored and returned, with no parsing or defaulting.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class CourseSearchResultBean extends BaseResult {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String v_id;
        private String v_name;
        private String v_image;
        /**
         * v_type and v_detail_type are held as text, so any branching on them compares strings.
         */
        private String v_type;
        private String v_teacher;
        /**
         * Every field here is a String, including v_length_time and v_is_tv, so any numeric or
         * boolean use needs the caller to parse it.
         */
        private String v_length_time;
        private String v_detail_type;
        private String v_is_tv;
        /**
         * Stored as given, without any URL check.
         */
        private String v_url;

        public String getV_id() {
            return v_id;
        }

        public void setV_id(String v_id) {
            this.v_id = v_id;
        }

        public String getV_name() {
            return v_name;
        }

        public void setV_name(String v_name) {
            this.v_name = v_name;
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

        public String getV_is_tv() {
            return v_is_tv;
        }

        public void setV_is_tv(String v_is_tv) {
            this.v_is_tv = v_is_tv;
        }

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }
    }
}
