/*
 * Response bean for a list of comments. Each DataBean holds the comment's text, time and author
 * name, plus a nested MessageBean with the id, content, thumb and user name of a message. All
 * values are plain strings, and nothing is parsed or checked here.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class CommentResult extends BaseResult {

    /**
     * Null until set; a null list and an empty list are separate states that callers handle
     * separately.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comment_content;
        /**
         * Kept as raw text, so any date formatting or sorting has to parse it first.
         */
        private String comment_addtime;
        private String comment_user_name;
        /**
         * Can be null even when the comment fields are set, so code that reads message_id or
         * message_thumb must check it first.
         */
        private MessageBean message;

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_addtime() {
            return comment_addtime;
        }

        public void setComment_addtime(String comment_addtime) {
            this.comment_addtime = comment_addtime;
        }

        public String getComment_user_name() {
            return comment_user_name;
        }

        public void setComment_user_name(String comment_user_name) {
            this.comment_user_name = comment_user_name;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        /**
         * Its user_name field is separate from comment_user_name, so the two names can differ.
         */
        public static class MessageBean {

            private String message_id;
            private String message_content;
            private String message_thumb;
            private String user_name;

            public String getMessage_id() {
                return message_id;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }

            public String getMessage_thumb() {
                return message_thumb;
            }

            public void setMessage_thumb(String message_thumb) {
                this.message_thumb = message_thumb;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
