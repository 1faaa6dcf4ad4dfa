/*
 * Response bean whose data holds two lists: videos, which reuse the video type nested in
 * IndexPageResult, and categories made of an id and a name.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class CourseListResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shares its element type with IndexPageResult, so any change to that class also changes
         * how these entries are held.
         */
        private List<IndexPageResult.DataBean.VideoBean> video;
        /**
         * Null until set, and independent of video, so either list can be present without the
         * other.
         */
        private List<CateBean> cate;

        public List<IndexPageResult.DataBean.VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<IndexPageResult.DataBean.VideoBean> video) {
            this.video = video;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        public static class CateBean {

            /**
             * The category id is a String, so comparisons with it use equals rather than ==.
             */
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
