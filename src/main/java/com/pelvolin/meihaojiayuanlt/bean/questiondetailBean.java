/*
 * Wraps one DataBean describing a question thread: the question itself, a close record and a list
 * of replies. The question holds its author, content, add time, an int question_allow_reply and a
 * list of thumbnail entries. Each reply holds content, add time, author name and picture, and its
 * own thumbnail list. Question_CloseBean pairs close text with an int status. Every class only
 * stores and returns its fields, so lists and nested objects are shared by reference and read as
 * null when unset.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class questiondetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * question and question_close are separate objects, and nothing stops one being null while
         * the other is set, so readers should check each.
         */
        private QuestionBean question;
        private Question_CloseBean question_close;
        /**
         * reply is null, not empty, when never set, so any loop over it needs a null check first.
         */
        private List<ReplyBean> reply;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public Question_CloseBean getQuestion_close() {
            return question_close;
        }

        public void setQuestion_close(Question_CloseBean question_close) {
            this.question_close = question_close;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        /**
         * The author fields here (user_id, user_name, user_thumb) are distinct from the reply_user
         * fields in ReplyBean, so code showing both must read each set through its own getters.
         */
        public static class QuestionBean {

            private String user_id;
            private String user_name;
            private String user_thumb;
            private String question_content;
            private String question_addtime;
            /**
             * question_allow_reply is an int, so an unset value reads as 0 and cannot be told
             * apart from an explicit 0.
             */
            private int question_allow_reply;
            /**
             * Each thumbnail is wrapped in a QuestionThumbBean with a single thumb_url rather than
             * kept as a plain string list.
             */
            private List<QuestionThumbBean> question_thumb;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public int getQuestion_allow_reply() {
                return question_allow_reply;
            }

            public void setQuestion_allow_reply(int question_allow_reply) {
                this.question_allow_reply = question_allow_reply;
            }

            public List<QuestionThumbBean> getQuestion_thumb() {
                return question_thumb;
            }

            public void setQuestion_thumb(List<QuestionThumbBean> question_thumb) {
                this.question_thumb = question_thumb;
            }

            /**
             * Holds one image URL. It has the same shape as ReplyBean.ThumbBean but is a separate
             * class, so neither can be used in place of the other.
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

        public static class Question_CloseBean {

            private String question_close_content;
            /**
             * question_close_status is an int and reads as 0 until set; no value is checked here.
             */
            private int question_close_status;

            public String getQuestion_close_content() {
                return question_close_content;
            }

            public void setQuestion_close_content(String question_close_content) {
                this.question_close_content = question_close_content;
            }

            public int getQuestion_close_status() {
                return question_close_status;
            }

            public void setQuestion_close_status(int question_close_status) {
                this.question_close_status = question_close_status;
            }
        }

        /**
         * One reply. All of its fields are strings except reply_thumb, and none is checked or
         * converted.
         */
        public static class ReplyBean {

            private String reply_content;
            private String reply_addtime;
            private String reply_user_name;
            private String reply_user_thumb;
            /**
             * The reply's thumbnail list, null when unset; each element keeps just a URL.
             */
            private List<ThumbBean> reply_thumb;

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReply_addtime() {
                return reply_addtime;
            }

            public void setReply_addtime(String reply_addtime) {
                this.reply_addtime = reply_addtime;
            }

            public String getReply_user_name() {
                return reply_user_name;
            }

            public void setReply_user_name(String reply_user_name) {
                this.reply_user_name = reply_user_name;
            }

            public String getReply_user_thumb() {
                return reply_user_thumb;
            }

            public void setReply_user_thumb(String reply_user_thumb) {
                this.reply_user_thumb = reply_user_thumb;
            }

            public List<ThumbBean> getReply_thumb() {
                return reply_thumb;
            }

            public void setReply_thumb(List<ThumbBean> reply_thumb) {
                this.reply_thumb = reply_thumb;
            }

            /**
             * Single-URL holder for reply images, matching QuestionThumbBean field for field.
             */
            public static class ThumbBean {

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
}
