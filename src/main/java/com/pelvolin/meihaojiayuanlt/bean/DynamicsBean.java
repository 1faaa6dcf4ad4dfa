/*
 * Public-field tree for a list response: an error code and message at the top, then DataBean
 * entries with author, text, media, time and count strings, plus nested image and share lists.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class DynamicsBean {



    public int errorcode;
    public String error;
    /**
     * Null when never assigned; no empty-list default is set.
     */
    public List<DataBean> data;

    public static class DataBean {

        public String d_id;
        public String group_name;
        public String group_id;
        public String d_type;
        public String user_id;
        public String user_name;
        public String user_head_icon;
        public String content;
        public String video_url;
        public String video_image;
        public List<ImagesBean> images;
        public String addtime;
        /**
         * This and comment_count are Strings, so callers must parse them before doing arithmetic.
         */
        public String up_count;
        public String comment_count;
        public List<ShareListBean> share_list;

        public static class ImagesBean {

            public String img_id;
            public String img_url;
        }

        public static class ShareListBean {

            public String info_id;
            public String info_type;
            public String image;
            public String description;
            public String des;
            public String name;
        }
    }
}
