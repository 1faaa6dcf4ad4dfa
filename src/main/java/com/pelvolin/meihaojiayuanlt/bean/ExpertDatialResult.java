/*
 * Response bean for one specialist's page: data pairs a SpecialistBean of profile and contact
 * fields with a list of QuestionBean entries. Each question holds its own list of image thumbs.
 * Values are only stored and returned, so unset objects and lists are null and unset ints are 0.
 * Readers therefore check data, specialist and question_thumb before use.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class ExpertDatialResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, and every specialist field is reached through it.
         */
        private SpecialistBean specialist;
        /**
         * Questions in the order they were set; null and empty are separate cases.
         */
        private List<QuestionBean> question;

        public SpecialistBean getSpecialist() {
            return specialist;
        }

        public void setSpecialist(SpecialistBean specialist) {
            this.specialist = specialist;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        public static class SpecialistBean {

            private String specialist_name;
            private String specialist_head_icon;
            private String specialist_job_title;
            private String specialist_skill_area;
            private String specialist_desc;
            /**
             * specialist_time is plain text, kept as given.
             */
            private String specialist_time;
            /**
             * specialist_mobile and specialist_telphone are separate fields, so either may be null
             * while the other is set.
             */
            private String specialist_mobile;
            private String specialist_telphone;
            /**
             * The call status and the video status are ints, so an unset status reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int specialist_call_status;
            private int specialist_video_status;
            /**
             * Unlike the two int statuses, the call type is a String, so comparisons on it use
             * equals.
             */
            private String specialist_call_type;

            public String getSpecialist_name() {
                return specialist_name;
            }

            public void setSpecialist_name(String specialist_name) {
                this.specialist_name = specialist_name;
            }

            public String getSpecialist_head_icon() {
                return specialist_head_icon;
            }

            public void setSpecialist_head_icon(String specialist_head_icon) {
                this.specialist_head_icon = specialist_head_icon;
            }

            public String getSpecialist_job_title() {
                return specialist_job_title;
            }

            public void setSpecialist_job_title(String specialist_job_title) {
                this.specialist_job_title = specialist_job_title;
            }

            public String getSpecialist_skill_area() {
                return specialist_skill_area;
            }

            public void setSpecialist_skill_area(String specialist_skill_area) {
                this.specialist_skill_area = specialist_skill_area;
            }

            public String getSpecialist_desc() {
                return specialist_desc;
            }

            public void setSpecialist_desc(String specialist_desc) {
                this.specialist_desc = specialist_desc;
            }

            public String getSpecialist_time() {
                return specialist_time;
            }

            public void setSpecialist_time(String specialist_time) {
                this.specialist_time = specialist_time;
            }

            public String getSpecialist_mobile() {
                return specialist_mobile;
            }

            public void setSpecialist_mobile(String specialist_mobile) {
                this.specialist_mobile = specialist_mobile;
            }

            public String getSpecialist_telphone() {
                return specialist_telphone;
            }

            public void setSpecialist_telphone(String specialist_telphone) {
                this.specialist_telphone = specialist_telphone;
            }

            public int getSpecialist_call_status() {
                return specialist_call_status;
            }

            public void setSpecialist_call_status(int specialist_call_status) {
                this.specialist_call_status = specialist_call_status;
            }

            public int getSpecialist_video_status() {
                return specialist_video_status;
            }

            public void setSpecialist_video_status(int specialist_video_status) {
                this.specialist_video_status = specialist_video_status;
            }

            public String getSpecialist_call_type() {
                return specialist_call_type;
            }

            public void setSpecialist_call_type(String specialist_call_type) {
                this.specialist_call_type = specialist_call_type;
            }
        }

        public static class QuestionBean {

            /**
             * question_id is a String, so compare it with equals.
             */
            private String question_id;
            private String question_content;
            /**
             * A raw time string, which must be parsed before questions are sorted by time.
             */
            private String question_addtime;
            /**
             * question_status is text, not an int like the specialist statuses, so the two kinds
             * of status are compared differently.
             */
            private String question_status;
            /**
             * Images attached to the question; the list is null when unset, and each entry has
             * only a thumb_url.
             */
            private List<QuestionThumbBean> question_thumb;
            /**
             * The asking user's name and thumb, separate from the specialist fields.
             */
            private String user_name;
            private String user_thumb;

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getQuestion_content() {
                return question_content;
            }

            public void setQuestion_content(String question_content) {
                this.question_content = question_content;
            }

            public String getQuestion_addtime() {
                return question_addtime;
            }

            public void setQuestion_addtime(String question_addtime) {
                this.question_addtime = question_addtime;
            }

            public String getQuestion_status() {
                return question_status;
            }

            public void setQuestion_status(String question_status) {
                this.question_status = question_status;
            }

            public List<QuestionThumbBean> getQuestion_thumb() {
                return question_thumb;
            }

            public void setQuestion_thumb(List<QuestionThumbBean> question_thumb) {
                this.question_thumb = question_thumb;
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

            /**
             * Has only thumb_url, unlike DongTaiBean's DynamicThumbBean, which also carries
             * thumb_image_url; the two types cannot be swapped.
             */
            public static class QuestionThumbBean {

                private String thumb_url;

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }
            }
        }
    }
}
