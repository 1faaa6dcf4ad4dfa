/*
 * Wraps one DataBean holding a thumb_id and a thumb_url string, with accessors that only store and
 * return them; either is null if left unset.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class UpMultiImageResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String thumb_id;
        private String thumb_url;

        public String getThumb_id() {
            return thumb_id;
        }

        public void setThumb_id(String thumb_id) {
            this.thumb_id = thumb_id;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }
}
