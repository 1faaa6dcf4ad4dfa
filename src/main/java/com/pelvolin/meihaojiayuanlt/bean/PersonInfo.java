/*
 * Wraps one DataBean holding a person's username, head icon, and village code and name. Fields are
 * only stored and returned, with no checks.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class PersonInfo extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The village code and name are two separate strings with nothing tying them together, so a
     * caller updating one must update the other itself to keep them matched.
     */
    public static class DataBean {

        private String username;
        private String head_icon;
        private String village_code;
        private String village_name;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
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
    }
}
