/*
 * Holds one response whose DataBean groups four independent lists: banner, news, video and cat
 * entries. Banner, news and video entries each carry a v_detail_type string. Banner and news
 * entries also hold a video id (banner_video_id, message_video_id) besides their own id, so a
 * caller can match those entries to a video by id; the class itself never resolves that link. All
 * values are strings with plain accessors and stay null until set.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class IndexPageResult extends BaseResult {

    /**
     * One wrapper object rather than a list. Callers reach the four lists through it, so a null
     * here means none of them can be read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list is optional on its own: one can be null or empty while the others are filled. No
     * code here keeps their lengths or order related.
     */
    public static class DataBean {

        private List<BannerBean> banner;
        private List<NewsBean> news;
        private List<VideoBean> video;
        private List<CatBean> cat;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<CatBean> getCat() {
            return cat;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        /**
         * Besides its own banner_id, a banner holds a banner_url, a banner_video_id and a
         * banner_type string. This class keeps them side by side and picks none, leaving any
         * choice between the url and the video id to the caller.
         */
        public static class BannerBean {

            private String banner_id;
            private String banner_type;
            private String banner_url;
            private String banner_video_id;
            /**
             * This field name also appears in NewsBean, VideoBean and LiveListBean's LiveBean, but
             * each is a separate String field with no shared type or constants.
             */
            private String v_detail_type;
            private String banner_image;

            public String getBanner_id() {
                return banner_id;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
            }

            public String getBanner_type() {
                return banner_type;
            }

            public void setBanner_type(String banner_type) {
                this.banner_type = banner_type;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getBanner_video_id() {
                return banner_video_id;
            }

            public void setBanner_video_id(String banner_video_id) {
                this.banner_video_id = banner_video_id;
            }

            public String getV_detail_type() {
                return v_detail_type;
            }

            public void setV_detail_type(String v_detail_type) {
                this.v_detail_type = v_detail_type;
            }

            public String getBanner_image() {
                return banner_image;
            }

            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }
        }

        /**
         * A news entry keeps a title and a full content string together with message_type and a
         * message_video_id; nothing here trims or checks the content.
         */
        public static class NewsBean {

            private String message_id;
            private String message_title;
            private String message_content;
            private String message_type;
            private String message_video_id;
            private String v_detail_type;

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

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }

            public String getMessage_type() {
                return message_type;
            }

            public void setMessage_type(String message_type) {
                this.message_type = message_type;
            }

            public String getMessage_video_id() {
                return message_video_id;
            }

            public void setMessage_video_id(String message_video_id) {
                this.message_video_id = message_video_id;
            }

            public String getV_detail_type() {
                return v_detail_type;
            }

            public void setV_detail_type(String v_detail_type) {
                this.v_detail_type = v_detail_type;
            }
        }

        /**
         * The largest entry of the four, with nine string fields. v_length_time and v_is_tv are
         * strings too, so any duration math or flag test must parse them in calling code.
         */
        public static class VideoBean {

            private String v_id;
            private String v_name;
            private String v_image;
            private String v_type;
            private String v_teacher;
            private String v_length_time;
            private String v_detail_type;
            /**
             * A String, not a boolean, so a caller must compare its text; this class defines no
             * values for it.
             */
            private String v_is_tv;
            /**
             * Held next to v_id, so an entry carries both an id and a url; nothing here checks
             * that either is set.
             */
            private String v_url;

            public String getV_id() {
                return v_id;
            }

            public void setV_id(String v_id) {
                this.v_id = v_id;
            }

            public String getV_name() {
                return v_name;
            }

            public void setV_name(String v_name) {
                this.v_name = v_name;
            }

            public String getV_image() {
                return v_image;
            }

            public void setV_image(String v_image) {
                this.v_image = v_image;
            }

            public String getV_type() {
                return v_type;
            }

            public void setV_type(String v_type) {
                this.v_type = v_type;
            }

            public String getV_teacher() {
                return v_teacher;
            }

            public void setV_teacher(String v_teacher) {
                this.v_teacher = v_teacher;
            }

            public String getV_length_time() {
                return v_length_time;
            }

            public void setV_length_time(String v_length_time) {
                this.v_length_time = v_length_time;
            }

            public String getV_detail_type() {
                return v_detail_type;
            }

            public void setV_detail_type(String v_detail_type) {
                this.v_detail_type = v_detail_type;
            }

            public String getV_is_tv() {
                return v_is_tv;
            }

            public void setV_is_tv(String v_is_tv) {
                this.v_is_tv = v_is_tv;
            }

            public String getV_url() {
                return v_url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }
        }

        /**
         * Uses catid without an underscore next to cat_name. The same pair appears in
         * LiveCatResult and LiveListBean as distinct classes, so instances cannot be passed
         * between them without copying fields.
         */
        public static class CatBean {

            private String catid;
            private String cat_name;

            public String getCatid() {
                return catid;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }
        }
    }
}
