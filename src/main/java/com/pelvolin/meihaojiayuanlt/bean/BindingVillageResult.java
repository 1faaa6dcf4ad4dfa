/*
 * Response bean that carries, besides the inherited status, one village's code and name in data;
 * data stays null until set, so callers check it before reading the village fields.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class BindingVillageResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String village_code;
        private String village_name;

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
