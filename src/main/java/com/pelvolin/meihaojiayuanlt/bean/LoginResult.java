/*
 * Holds one DataBean under data with nine string values: username, mobile, head_icon, push_tag,
 * tim_user_sig, village code and name, live_status and group_id. All have direct accessors, and
 * none is checked or transformed here, so a null means the value was never set.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class LoginResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        private String mobile;
        private String head_icon;
        private String push_tag;
        /**
         * Stored as an opaque value; this class neither builds nor inspects it.
         */
        private String tim_user_sig;
        private String village_code;
        private String village_name;
        /**
         * A String, not a number or boolean, so callers compare its text; no values are defined
         * here.
         */
        private String live_status;
        /**
         * Public, unlike the other fields, so it can be read or written directly as well as
         * through getGroup_id and setGroup_id. Both routes reach the same value.
         */
        public String group_id;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getPush_tag() {
            return push_tag;
        }

        public void setPush_tag(String push_tag) {
            this.push_tag = push_tag;
        }

        public String getTim_user_sig() {
            return tim_user_sig;
        }

        public void setTim_user_sig(String tim_user_sig) {
            this.tim_user_sig = tim_user_sig;
        }

        public String getVillage_code() {
            return village_code;
        }

        public void setVillage_code(String village_code) {
            this.village_code = village_code;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
