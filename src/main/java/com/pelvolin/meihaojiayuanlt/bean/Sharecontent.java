/*
 * Public-field error pair plus a list of DataBean entries, each holding type, author, time, video,
 * info and profile strings. Each entry also has a list of image records made of an id and two URL
 * strings.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class Sharecontent{



    public int errorcode;
    public String error;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Kept as a String, like video_type and lecturer_type; callers compare text values.
         */
        public String q_type;
        public String user_id;
        public String user_name;
        public String user_thumb;
        public String addtime;
        public String video_url;
        public String video_type;
        public String info_id;
        public String name;
        public String des;
        public String image;
        public String lectruer_id;
        public String lecturer_type;
        public String skill_area;
        public List<ImageBean> images;

        public static class ImageBean {

            public String thumb_id;
            public String thumb_url;
            public String thumb_image_url;
        }
    }
}
