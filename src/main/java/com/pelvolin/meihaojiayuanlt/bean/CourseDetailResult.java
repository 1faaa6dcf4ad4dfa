/*
 * Extends BaseResult with a single nested DataBean holding string and int properties, each read
 * and written through a getter and setter pair with no checks or conversion. The outer class only
 * stores and returns that one DataBean. Only the nested DataBean is marked Serializable here, so
 * it can go through Java object serialization apart from its wrapper.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.io.Serializable;

public class CourseDetailResult extends BaseResult {

    /**
     * Stays null until setData is called, so callers of getData must handle a null result.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable but declares no serialVersionUID, so the JVM derives one from the class shape;
     * adding, removing or retyping fields changes it and breaks reading instances serialized with
     * the earlier shape.
     */
    public static class DataBean implements Serializable {
        private String v_id;
        private String v_name;
        private String v_image;
        private String v_type;
        private String v_url;
        /**
         * Kept as raw text, like v_start_time below; nothing here parses it into a number or date,
         * so its format is whatever the setter was given.
         */
        private String v_length_time;
        private String v_teacher;
        private String v_tim_group_id;
        /**
         * This field, v_apply and v_can_apply are the only int properties here, so an unset value
         * reads as 0 rather than null as the String fields do.
         */
        private int v_view_num;
        private String v_content;
        private String v_start_time;
        private int v_apply;
        private int v_can_apply;
        /**
         * Stored and returned exactly as given; this class applies no encoding or masking.
         */
        private String v_password;
        /**
         * This field and v_live_button_status are kept as strings rather than booleans, so callers
         * compare text values to decide what they mean.
         */
        private String v_show_live_button;
        private String v_live_button_status;
        public int getV_view_num() {
            return v_view_num;
        }

        public void setV_view_num(int v_view_num) {
            this.v_view_num = v_view_num;
        }

        public String getV_tim_group_id() {
            return v_tim_group_id;
        }

        public void setV_tim_group_id(String v_tim_group_id) {
            this.v_tim_group_id = v_tim_group_id;
        }

        public String getV_show_live_button() {
            return v_show_live_button;
        }

        public void setV_show_live_button(String v_show_live_button) {
            this.v_show_live_button = v_show_live_button;
        }

        public String getV_live_button_status() {
            return v_live_button_status;
        }

        public void setV_live_button_status(String v_live_button_status) {
            this.v_live_button_status = v_live_button_status;
        }

        public String getV_password() {
            return v_password;
        }

        public void setV_password(String v_password) {
            this.v_password = v_password;
        }

        public int getV_can_apply() {
            return v_can_apply;
        }

        public void setV_can_apply(int v_can_apply) {
            this.v_can_apply = v_can_apply;
        }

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

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }

        public String getV_length_time() {
            return v_length_time;
        }

        public void setV_length_time(String v_length_time) {
            this.v_length_time = v_length_time;
        }

        public String getV_teacher() {
            return v_teacher;
        }

        public void setV_teacher(String v_teacher) {
            this.v_teacher = v_teacher;
        }

        public String getV_content() {
            return v_content;
        }

        public void setV_content(String v_content) {
            this.v_content = v_content;
        }

        public String getV_start_time() {
            return v_start_time;
        }

        public void setV_start_time(String v_start_time) {
            this.v_start_time = v_start_time;
        }

        public int getV_apply() {
            return v_apply;
        }

        public void setV_apply(int v_apply) {
            this.v_apply = v_apply;
        }
    }
}
