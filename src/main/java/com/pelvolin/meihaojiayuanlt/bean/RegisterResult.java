/*
 * Wraps one DataBean that holds two strings, appkey and appcert, with plain accessors and no
 * checks or copies; either reads as null if not set.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class RegisterResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two values are independent; nothing here requires both to be present together.
     */
    public static class DataBean {

        private String appkey;
        private String appcert;

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getAppcert() {
            return appcert;
        }

        public void setAppcert(String appcert) {
            this.appcert = appcert;
        }
    }
}
