/*
 * Holds a list of comment entries under data. Each entry carries the commenter's name and
 * thumbnail, the text, an add time and comment_reply_user_name, all as strings with direct
 * accessors and no checks.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class LiveCommentResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each element stands alone; the class nests no comments inside others.
     */
    public static class DataBean {

        private String comment_id;
        private String comment_user_name;
        private String comment_user_thumb;
        private String comment_content;
        /**
         * A String with no format enforced; turning it into a time is left to callers.
         */
        private String comment_addtime;
        /**
         * Kept per comment alongside the author's name. Nothing here says whether it is set, so
         * callers must treat null or empty as possible values.
         */
        private String comment_reply_user_name;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_user_name() {
            return comment_user_name;
        }

        public void setComment_user_name(String comment_user_name) {
            this.comment_user_name = comment_user_name;
        }

        public String getComment_user_thumb() {
            return comment_user_thumb;
        }

        public void setComment_user_thumb(String comment_user_thumb) {
            this.comment_user_thumb = comment_user_thumb;
        }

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

        public String getComment_reply_user_name() {
            return comment_reply_user_name;
        }

        public void setComment_reply_user_name(String comment_reply_user_name) {
            this.comment_reply_user_name = comment_reply_user_name;
        }
    }
}
