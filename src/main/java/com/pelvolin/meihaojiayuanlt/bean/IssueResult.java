/*
 * Holds a list of entries under data, each with a message id, title, status, add time and a list
 * of thumbnail entries. All scalars are strings with direct accessors. message_thumb uses its own
 * one-field wrapper type, shaped like QuestionThumbBean in Expert_Tesk but not shared with it.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class IssueResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String message_id;
        private String message_title;
        /**
         * Raw String; no values are defined or checked here.
         */
        private String message_status;
        private String message_addtime;
        /**
         * May be null or empty; each element exposes only getThumb_url.
         */
        private List<MessageThumbBean> message_thumb;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public void setMessage_title(String message_title) {
            this.message_title = message_title;
        }

        public String getMessage_status() {
            return message_status;
        }

        public void setMessage_status(String message_status) {
            this.message_status = message_status;
        }

        public String getMessage_addtime() {
            return message_addtime;
        }

        public void setMessage_addtime(String message_addtime) {
            this.message_addtime = message_addtime;
        }

        public List<MessageThumbBean> getMessage_thumb() {
            return message_thumb;
        }

        public void setMessage_thumb(List<MessageThumbBean> message_thumb) {
            this.message_thumb = message_thumb;
        }

        /**
         * Static nested, so each list element can be built on its own; it holds one url string and
         * nothing else.
         */
        public static class MessageThumbBean {

            private String thumb_url;

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }
        }
    }
}
