/*
 * Wraps one DataBean describing a version: a version string, a url, a must_update flag and content
 * text. The flag is a String rather than a boolean, so callers decide how to read it, and version
 * is not parsed, so any comparison with another version is up to the caller.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class VersionBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String version;
        private String url;
        private String must_update;
        private String content;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMust_update() {
            return must_update;
        }

        public void setMust_update(String must_update) {
            this.must_update = must_update;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
