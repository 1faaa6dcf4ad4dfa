/*
 * Response bean for one dynamic post and its comments: data pairs a single DynamicBean with a list
 * of CommontBean entries. DynamicBean holds the post's text, time, counters and author fields,
 * plus two nested lists, thumbnails and shared items, each with its own small bean. Every class
 * only stores and returns values, with no parsing, defaulting or validation. Unset objects and
 * lists are therefore null and unset ints are 0.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class DongTaiBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The post itself; it is null until set, so check it before reading any nested field.
         */
        private DynamicBean dynamic;
        /**
         * Comments on the post, in the order they were set; null when never set, which is
         * different from an empty list.
         */
        private List<CommontBean> commont;

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public void setDynamic(DynamicBean dynamic) {
            this.dynamic = dynamic;
        }

        public List<CommontBean> getCommont() {
            return commont;
        }

        public void setCommont(List<CommontBean> commont) {
            this.commont = commont;
        }

        public static class DynamicBean {

            /**
             * dynamic_type is kept as text, so code that branches on it compares strings.
             */
            private String dynamic_type;
            private String dynamic_content;
            /**
             * A raw time string, which has to be parsed before it is compared or formatted.
             */
            private String dynamic_addtime;
            /**
             * dynamic_up and dynamic_up_status are ints, so a missing value reads as 0 and cannot
             * be told apart from a real 0.
             */
            private int dynamic_up;
            private int dynamic_up_status;
            /**
             * Unlike the int counters above, the comment count is a String and must be parsed
             * before any arithmetic; e.g. "12" becomes 12 through Integer.parseInt.
             */
            private String dynamic_comment_count;
            /**
             * Each entry carries two URLs, thumb_url and thumb_image_url, which are stored
             * independently, so either can be null.
             */
            private List<DynamicThumbBean> dynamic_thumb;
            /**
             * Items attached to the post; each carries an int share_type along with ids, a name, a
             * description and an image.
             */
            private List<ShareListBean> share_list;
            /**
             * These author fields belong to the post and are separate from the com_user_ fields
             * each CommontBean carries.
             */
            private String user_name;
            private String user_thumb;
            private String user_mobile;

            public String getDynamic_type() {
                return dynamic_type;
            }

            public void setDynamic_type(String dynamic_type) {
                this.dynamic_type = dynamic_type;
            }

            public String getDynamic_content() {
                return dynamic_content;
            }

            public void setDynamic_content(String dynamic_content) {
                this.dynamic_content = dynamic_content;
            }

            public String getDynamic_addtime() {
                return dynamic_addtime;
            }

            public void setDynamic_addtime(String dynamic_addtime) {
                this.dynamic_addtime = dynamic_addtime;
            }

            public int getDynamic_up() {
                return dynamic_up;
            }

            public void setDynamic_up(int dynamic_up) {
                this.dynamic_up = dynamic_up;
            }

            public int getDynamic_up_status() {
                return dynamic_up_status;
            }

            public void setDynamic_up_status(int dynamic_up_status) {
                this.dynamic_up_status = dynamic_up_status;
            }

            public String getDynamic_comment_count() {
                return dynamic_comment_count;
            }

            public void setDynamic_comment_count(String dynamic_comment_count) {
                this.dynamic_comment_count = dynamic_comment_count;
            }

            public List<DynamicThumbBean> getDynamic_thumb() {
                return dynamic_thumb;
            }

            public void setDynamic_thumb(List<DynamicThumbBean> dynamic_thumb) {
                this.dynamic_thumb = dynamic_thumb;
            }

            public List<ShareListBean> getShare_list() {
                return share_list;
            }

            public void setShare_list(List<ShareListBean> share_list) {
                this.share_list = share_list;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_thumb() {
                return user_thumb;
            }

            public void setUser_thumb(String user_thumb) {
                this.user_thumb = user_thumb;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public void setUser_mobile(String user_mobile) {
                this.user_mobile = user_mobile;
            }

            /**
             * A two-string holder; unset URLs stay null, so readers check each one before loading
             * it.
             */
            public static class DynamicThumbBean {

                private String thumb_url;
                private String thumb_image_url;

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }

                public String getThumb_image_url() {
                    return thumb_image_url;
                }

                public void setThumb_image_url(String thumb_image_url) {
                    this.thumb_image_url = thumb_image_url;
                }
            }

            public static class ShareListBean {

                /**
                 * An int, so an unset type reads as 0.
                 */
                private int share_type;
                private String info_id;
                /**
                 * lectruer_id and lecturer_type are separate fields; only lecturer_type is public,
                 * so it can also be read or written directly, without its accessors.
                 */
                private String lectruer_id;
                public String lecturer_type;
                private String name;
                private String des;
                private String image;

                public int getShare_type() {
                    return share_type;
                }

                public void setShare_type(int share_type) {
                    this.share_type = share_type;
                }

                public String getInfo_id() {
                    return info_id;
                }

                public void setInfo_id(String info_id) {
                    this.info_id = info_id;
                }

                public String getLectruer_id() {
                    return lectruer_id;
                }

                public void setLectruer_id(String lectruer_id) {
                    this.lectruer_id = lectruer_id;
                }

                public String getLecturer_type() {
                    return lecturer_type;
                }

                public void setLecturer_type(String lecturer_type) {
                    this.lecturer_type = lecturer_type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDes() {
                    return des;
                }

                public void setDes(String des) {
                    this.des = des;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }

        /**
         * One comment: the author's name and thumb, the text and the time, all Strings with no
         * nested beans.
         */
        public static class CommontBean {

            private String com_user_name;
            private String com_user_thumb;
            private String com_content;
            /**
             * A raw time string like dynamic_addtime, so sorting comments by time needs it parsed
             * first.
             */
            private String com_addtime;

            public String getCom_user_name() {
                return com_user_name;
            }

            public void setCom_user_name(String com_user_name) {
                this.com_user_name = com_user_name;
            }

            public String getCom_user_thumb() {
                return com_user_thumb;
            }

            public void setCom_user_thumb(String com_user_thumb) {
                this.com_user_thumb = com_user_thumb;
            }

            public String getCom_content() {
                return com_content;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public String getCom_addtime() {
                return com_addtime;
            }

            public void setCom_addtime(String com_addtime) {
                this.com_addtime = com_addtime;
            }
        }
    }
}
