/*
 * Holds a search response as a flat list of lecturer entries under data. Each DataBean carries the
 * same five string fields as ExpertListResult's LectureInfoBean but has no lecturer_type, and the
 * two types are unrelated in code.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class ExpertSearchResult extends BaseResult {

    /**
     * A list, not a wrapper object as in ExpertListResult. It is null until setData runs, and an
     * empty list is distinct from an unset one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String lecturer_id;
        private String lecturer_name;
        private String lecturer_head_img;
        private String lecturer_job_title;
        private String lecturer_skill_area;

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
    }
}
