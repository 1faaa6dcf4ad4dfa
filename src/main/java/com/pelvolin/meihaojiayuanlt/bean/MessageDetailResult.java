/*
 * Public-field tree for a single-item response: an error pair and one DataBean with author, title,
 * counts, place, time and content fields. It also carries two lists, one of thumbnail id and URL
 * pairs and one of comment records with their own author details.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class MessageDetailResult {



    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public String message_id;
        public String message_title;
        public String user_name;
        public String user_id;
        /**
         * This and comment_user_is_manager are ints that read 0 when absent, while
         * message_view_num and message_comment_num are Strings.
         */
        public int user_is_manager;
        public String user_thumb;
        public String message_view_num;
        public String message_comment_num;
        public String message_addr;
        public String message_addtime;
        public String message_content;
        public String message_status;
        public List<MessageThumbBean> message_thumb;
        /**
         * Both lists stay null unless assigned.
         */
        public List<MessageCommentBean> message_comment;

        public static class MessageThumbBean {

            public String thumb_id;
            public String thumb_url;
        }

        public static class MessageCommentBean {

            public String comment_id;
            public String comment_content;
            public String comment_addtime;
            public String comment_user_id;
            public String comment_user_name;
            public String comment_user_thumb;
            public int comment_user_is_manager;
        }
    }
}
