/*
 * Extends BaseResult with a public list of DataBean entries whose fields match
 * VillageFragmentResult.DataBean exactly, but it takes its status fields from BaseResult instead
 * of declaring errorcode and error.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class VillageMsgListResult extends BaseResult {

    /**
     * Null unless assigned.
     */
    public List<DataBean> data;

    public static class DataBean {

        public String message_id;
        public String user_name;
        public String user_id;
        public int user_is_manager;
        public String user_thumb;
        public String message_title;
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
