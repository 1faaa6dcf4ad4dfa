/*
 * Holds one question-detail response as nested plain objects: an error code and error text next to
 * a data block that carries the question, its close state and a list of replies. Every class here
 * only stores values through fields and accessors, and nothing checks or converts them. Numbers
 * that are never set stay 0, and objects and lists that are never set stay null. Replies and the
 * question each carry image lists, but they use two different nested classes named
 * QuestionThumbBean, chosen by where the name is written. Only the question side implements
 * Serializable.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.io.Serializable;
import java.util.List;

public class questiondetailNewBean {

    /**
     * Status code of the response. It stays 0 if never set, so this field alone cannot tell an
     * unset code from a real 0.
     */
    private int errorcode;
    private String error;
    /**
     * Payload block; null when never set, so callers reach the question, close state and replies
     * only after a null check here.
     */
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the question, its close state and its replies. Each may be null on its own, and the
     * replies list may be empty as well as null.
     */
    public static class DataBean {

        private QuestionBean question;
        /**
         * Exposed only through getQuestion_close below with no setter, so code outside these
         * classes can read this value but not replace it.
         */
        private Question_CloseBean question_close;
        /**
         * Replies in stored order; each element is the ReplyBean declared below.
         */
        private List<ReplyBean> reply;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public Question_CloseBean getQuestion_close() {
            return question_close;
        }

        /**
         * Close state of the question: free-text content and an int status, both stored without
         * checks; the status reads 0 when never set.
         */
        public static class Question_CloseBean {

            private String question_close_content;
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
         * One reply: string ids and texts, int counters and flags, and an image list whose
         * elements are the QuestionThumbBean nested inside this class, not the one inside
         * QuestionBean.
         */
        public static class ReplyBean {

            private String reply_id;
            private String reply_content;
            private String reply_user_id;
            /**
             * Public with no accessors, so it is read and written directly by field name.
             */
            public String reply_user_group;
            private String reply_user_name;
            private String reply_user_thumb;
            /**
             * Stored as int while reply_user_id is a String, so comparing a reply's author with
             * its target needs a conversion on one side; a value that is never set reads as 0.
             */
            private int reply_target_user_id;
            private String reply_target_user_name;
            private String reply_target_user_thumb;
            private String reply_target_content;
            private int answer_up;
            private int answer_up_status;
            private int answer_down_status;
            private int answer_down;
            private String reply_addtime;
            /**
             * Inside ReplyBean the simple name QuestionThumbBean resolves to
             * ReplyBean.QuestionThumbBean, the nearest enclosing declaration. These images are
             * therefore not Serializable and have only public fields.
             */
            private List<QuestionThumbBean> reply_thumb;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReply_user_id() {
                return reply_user_id;
            }

            public void setReply_user_id(String reply_user_id) {
                this.reply_user_id = reply_user_id;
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

            public int getReply_target_user_id() {
                return reply_target_user_id;
            }

            public void setReply_target_user_id(int reply_target_user_id) {
                this.reply_target_user_id = reply_target_user_id;
            }

            public String getReply_target_user_name() {
                return reply_target_user_name;
            }

            public void setReply_target_user_name(String reply_target_user_name) {
                this.reply_target_user_name = reply_target_user_name;
            }

            public String getReply_target_user_thumb() {
                return reply_target_user_thumb;
            }

            public void setReply_target_user_thumb(String reply_target_user_thumb) {
                this.reply_target_user_thumb = reply_target_user_thumb;
            }

            public String getReply_target_content() {
                return reply_target_content;
            }

            public void setReply_target_content(String reply_target_content) {
                this.reply_target_content = reply_target_content;
            }

            public int getAnswer_up() {
                return answer_up;
            }

            public void setAnswer_up(int answer_up) {
                this.answer_up = answer_up;
            }

            public int getAnswer_up_status() {
                return answer_up_status;
            }

            public void setAnswer_up_status(int answer_up_status) {
                this.answer_up_status = answer_up_status;
            }

            public int getAnswer_down_status() {
                return answer_down_status;
            }

            public void setAnswer_down_status(int answer_down_status) {
                this.answer_down_status = answer_down_status;
            }

            public int getAnswer_down() {
                return answer_down;
            }

            public void setAnswer_down(int answer_down) {
                this.answer_down = answer_down;
            }

            public String getReply_addtime() {
                return reply_addtime;
            }

            public void setReply_addtime(String reply_addtime) {
                this.reply_addtime = reply_addtime;
            }

            public List<QuestionThumbBean> getReply_thumb() {
                return reply_thumb;
            }

            public void setReply_thumb(List<QuestionThumbBean> reply_thumb) {
                this.reply_thumb = reply_thumb;
            }

            /**
             * Reply image record with three public fields and no accessors. Unlike QuestionBean's
             * class of the same name it does not implement Serializable, so the two are not
             * interchangeable.
             */
            public static class QuestionThumbBean {

                public String thumb_id;
                public String thumb_url;
                public String thumb_image_url;
            }
        }

        /**
         * The question itself. Only this bean and its image class implement Serializable, not DataBean or the outer
         * wrapper, so it can be passed on its own where a Serializable is required.
         */
        public static class QuestionBean implements Serializable{

            /**
             * No serialVersionUID is declared, so Java computes one from the class shape. Adding,
             * removing or retyping a field changes it, and earlier serialized copies can then no
             * longer be read back.
             */
            private String question_id;
            private String user_id;
            private String user_name;
           /**
            * Public with no accessors, unlike the other fields of this class.
            */
           public int question_type;
            private String user_thumb;
            private String question_content;
            private String question_addtime;
            private int question_allow_reply;
            private int question_comment_count;
            private int question_up;
            private int question_up_status;
            private int question_down;
            private int question_down_status;
            /**
             * Resolves to QuestionBean.QuestionThumbBean, which is Serializable. For the whole
             * bean to serialize, the list object placed here must itself be serializable, as
             * java.util.ArrayList is.
             */
            private List<QuestionThumbBean> question_thumb;

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getQuestion_content() {
                return question_content;
            }

            public void setQuestion_content(String question_content) {
                this.question_content = question_content;
            }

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

            public int getQuestion_up() {
                return question_up;
            }

            public void setQuestion_up(int question_up) {
                this.question_up = question_up;
            }

            public int getQuestion_up_status() {
                return question_up_status;
            }

            public void setQuestion_up_status(int question_up_status) {
                this.question_up_status = question_up_status;
            }

            public int getQuestion_down_status() {
                return question_down_status;
            }

            public void setQuestion_down_status(int question_down_status) {
                this.question_down_status = question_down_status;
            }

            public int getQuestion_down() {
                return question_down;
            }

            public void setQuestion_down(int question_down) {
                this.question_down = question_down;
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

            public int getQuestion_comment_count() {
                return question_comment_count;
            }

            public void setQuestion_comment_count(int question_comment_count) {
                this.question_comment_count = question_comment_count;
            }

            public List<QuestionThumbBean> getQuestion_thumb() {
                return question_thumb;
            }

            public void setQuestion_thumb(List<QuestionThumbBean> question_thumb) {
                this.question_thumb = question_thumb;
            }

            /**
             * Question image record, Serializable so it can travel inside a serialized
             * QuestionBean. The id and URL go through accessors, while thumb_image_url is a public
             * field.
             */
            public static class QuestionThumbBean implements Serializable {

                private String thumb_id;
                private String thumb_url;
                public String thumb_image_url;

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
    }
}
