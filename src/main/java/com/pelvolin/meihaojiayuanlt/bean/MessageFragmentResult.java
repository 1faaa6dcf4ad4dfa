/*
 * Public-field error pair plus a list of DataBean entries, each holding author details, message
 * text, counts and a list of thumbnail id and URL pairs.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class MessageFragmentResult {



    public int errorcode;
    public String error;
    public List<DataBean> data;

    public static class DataBean {

        public String message_id;
        public String message_title;
        public String user_name;
        public String user_id;
        public int user_is_manager;
        public String user_thumb;
        /**
         * Apart from this field, DataBean has the same fields as VillageFragmentResult.DataBean.
         */
        public String message_level;
        public String message_view_num;
        public String message_comment_num;
        public String message_addr;
        public String message_addtime;
        public String message_content;
        public List<MessageThumbBean> message_thumb;

        public static class MessageThumbBean {

            public String thumb_id;
            public String thumb_url;
        }
    }
}
