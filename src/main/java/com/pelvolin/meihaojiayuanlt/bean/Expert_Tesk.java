/*
 * Holds a list of question entries under data, each bundling the question text, its poster's name
 * and thumbnail, and zero or more image entries in question_thumb. Every field is a plain string
 * or list with direct accessors. No parsing or checking of ids, times or status happens here, so
 * callers that need numbers or dates must convert the strings themselves.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class Expert_Tesk extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String question_id;
        private String user_id;
        private String question_content;
        /**
         * Stored as a String with no format enforced here; any conversion to a time is up to the
         * caller.
         */
        private String question_addtime;
        /**
         * Kept as a raw String; this class gives its values no meaning.
         */
        private String question_status;
        /**
         * May be null or empty. Each element wraps one thumb_url, so reading the urls needs a loop
         * over this list.
         */
        private List<QuestionThumbBean> question_thumb;
        private String user_name;
        private String user_thumb;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public void setQuestion_content(String question_content) {
            this.question_content = question_content;
        }

        public String getQuestion_addtime() {
            return question_addtime;
        }

        public void setQuestion_addtime(String question_addtime) {
            this.question_addtime = question_addtime;
        }

        public String getQuestion_status() {
            return question_status;
        }

        public void setQuestion_status(String question_status) {
            this.question_status = question_status;
        }

        public List<QuestionThumbBean> getQuestion_thumb() {
            return question_thumb;
        }

        public void setQuestion_thumb(List<QuestionThumbBean> question_thumb) {
            this.question_thumb = question_thumb;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_thumb() {
            return user_thumb;
        }

        public void setUser_thumb(String user_thumb) {
            this.user_thumb = user_thumb;
        }

        /**
         * A one-field wrapper, made its own type so that each list element maps to an object
         * holding thumb_url.
         */
        public static class QuestionThumbBean {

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
