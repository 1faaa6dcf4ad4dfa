/*
 * Wraps one DataBean with three strings: apply_status, apply_desc and live_status. Statuses stay
 * as text, so anything comparing them must match the exact string values; nothing here maps them
 * to numbers or enums.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class UserInfoResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three fields are null until set, which callers must handle before comparing.
     */
    public static class DataBean {

        private String apply_status;
        private String apply_desc;
        private String live_status;

        public String getApply_status() {
            return apply_status;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        public String getApply_desc() {
            return apply_desc;
        }

        public void setApply_desc(String apply_desc) {
            this.apply_desc = apply_desc;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }
    }
}
