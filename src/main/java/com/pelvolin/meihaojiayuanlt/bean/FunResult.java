/*
 * Extends BaseResult with a list of DataBean entries, each holding four strings reached through
 * plain getters and setters.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class FunResult extends BaseResult {

    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it also
     * change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry holds four independent strings; no setter checks or links them to the others.
     */
    public static class DataBean {
        private String happy_name;
        private String happy_english_name;
        private String happy_url;
        private String happy_thumb;

        public String getHappy_name() {
            return happy_name;
        }

        public void setHappy_name(String happy_name) {
            this.happy_name = happy_name;
        }

        public String getHappy_english_name() {
            return happy_english_name;
        }

        public void setHappy_english_name(String happy_english_name) {
            this.happy_english_name = happy_english_name;
        }

        public String getHappy_url() {
            return happy_url;
        }

        public void setHappy_url(String happy_url) {
            this.happy_url = happy_url;
        }

        public String getHappy_thumb() {
            return happy_thumb;
        }

        public void setHappy_thumb(String happy_thumb) {
            this.happy_thumb = happy_thumb;
        }
    }
}
