/*
 * Extends BaseResult with one nested DataBean of three string properties, each behind a plain
 * getter and setter.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class CreateLiveResult extends BaseResult {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the DataBean in CourseDetailResult.
     */
    public static class DataBean {

        private String live_id;
        private String live_tim_group;
        private String live_url;

        public String getLive_tim_group() {
            return live_tim_group;
        }

        public void setLive_tim_group(String live_tim_group) {
            this.live_tim_group = live_tim_group;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }
    }
}
