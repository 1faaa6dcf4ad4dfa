/*
 * Holds one response that pairs a list of lecture groups with a list of lecturer entries, both
 * reached through a single DataBean under data. The class adds no logic: every accessor reads or
 * writes a field directly. Nothing in code links a LectureInfoBean to a LectureGroupBean, so any
 * pairing of the two lists is left to the caller. Each list and each string field stays null until
 * its setter runs.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class ExpertListResult extends BaseResult {

    /**
     * A single object rather than a list, and null until setData is called, so callers must check
     * it before reaching either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an ExpertListResult instance. Its two lists are
     * set independently and may differ in length, or one may be null while the other is filled.
     */
    public static class DataBean {

        private List<LectureGroupBean> lecture_group;
        private List<LectureInfoBean> lecture_info;

        public List<LectureGroupBean> getLecture_group() {
            return lecture_group;
        }

        public void setLecture_group(List<LectureGroupBean> lecture_group) {
            this.lecture_group = lecture_group;
        }

        public List<LectureInfoBean> getLecture_info() {
            return lecture_info;
        }

        public void setLecture_info(List<LectureInfoBean> lecture_info) {
            this.lecture_info = lecture_info;
        }

        public static class LectureGroupBean {

            private String group_id;
            private String group_name;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }
        }

        public static class LectureInfoBean {

            private String lecturer_id;
            private String lecturer_name;
            private String lecturer_head_img;
            private String lecturer_job_title;
            private String lecturer_skill_area;
            /**
             * Unlike its siblings this field is public, so it can be read or changed directly as
             * well as through getLecturer_type and setLecturer_type. Both routes touch the same
             * value.
             */
            public String lecturer_type;

            public String getLecturer_id() {
                return lecturer_id;
            }

            public void setLecturer_id(String lecturer_id) {
                this.lecturer_id = lecturer_id;
            }

            public String getLecturer_name() {
                return lecturer_name;
            }

            public void setLecturer_name(String lecturer_name) {
                this.lecturer_name = lecturer_name;
            }

            public String getLecturer_head_img() {
                return lecturer_head_img;
            }

            public void setLecturer_head_img(String lecturer_head_img) {
                this.lecturer_head_img = lecturer_head_img;
            }

            public String getLecturer_job_title() {
                return lecturer_job_title;
            }

            public void setLecturer_job_title(String lecturer_job_title) {
                this.lecturer_job_title = lecturer_job_title;
            }

            public String getLecturer_skill_area() {
                return lecturer_skill_area;
            }

            public void setLecturer_skill_area(String lecturer_skill_area) {
                this.lecturer_skill_area = lecturer_skill_area;
            }

            public String getLecturer_type() {
                return lecturer_type;
            }

            public void setLecturer_type(String lecturer_type) {
                this.lecturer_type = lecturer_type;
            }
        }
    }
}
