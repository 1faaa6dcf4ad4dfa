/*
 * Carries a list of notices, each with content, an add time, a notice_show_detail value and a
 * notice_video_id. All four are strings stored as given.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class WarmResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * notice_show_detail is a String, not a boolean, so code that decides from it must compare its
     * text; notice_video_id reads as null whenever it was not set.
     */
    public static class DataBean {

        private String notice_content;
        private String notice_addtime;
        private String notice_show_detail;
        private String notice_video_id;

        public String getNotice_content() {
            return notice_content;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public String getNotice_addtime() {
            return notice_addtime;
        }

        public void setNotice_addtime(String notice_addtime) {
            this.notice_addtime = notice_addtime;
        }

        public String getNotice_show_detail() {
            return notice_show_detail;
        }

        public void setNotice_show_detail(String notice_show_detail) {
            this.notice_show_detail = notice_show_detail;
        }

        public String getNotice_video_id() {
            return notice_video_id;
        }

        public void setNotice_video_id(String notice_video_id) {
            this.notice_video_id = notice_video_id;
        }
    }
}
