/*
 * Carries a list of question entries, each combining a question (id, text, thumbnail, asker, type,
 * video thumbnail) with an answer (text, add time, up and reply counts, plus a target content and
 * target user name). Counts and times are stored as strings, so no number or date check happens
 * here; accessors only set and return the field.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class NewIssueBean extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * question_id is public yet also has a getter and setter, so it can be changed either way,
         * and both routes see the same value.
         */
        public String question_id;
        private String question_content;
        private String question_thumb;
        private String question_userName;
        private String answer_content;
        private String answer_addtime;
        /**
         * The count fields are strings, so any arithmetic on them needs parsing by the caller, and
         * an unset count is null rather than zero.
         */
        private String answer_up_count;
        private String answer_replay_count;
        private String answer_target_content;
        private String answer_target_userName;
        /**
         * question_type and question_video_thumb have no accessors, so callers read and write them
         * directly as public fields; question_type, being an int, reads as 0 when never set.
         */
        public int question_type;
        public String question_video_thumb;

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

        public String getQuestion_thumb() {
            return question_thumb;
        }

        public void setQuestion_thumb(String question_thumb) {
            this.question_thumb = question_thumb;
        }

        public String getQuestion_userName() {
            return question_userName;
        }

        public void setQuestion_userName(String question_userName) {
            this.question_userName = question_userName;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_addtime() {
            return answer_addtime;
        }

        public void setAnswer_addtime(String answer_addtime) {
            this.answer_addtime = answer_addtime;
        }

        public String getAnswer_up_count() {
            return answer_up_count;
        }

        public void setAnswer_up_count(String answer_up_count) {
            this.answer_up_count = answer_up_count;
        }

        public String getAnswer_replay_count() {
            return answer_replay_count;
        }

        public void setAnswer_replay_count(String answer_replay_count) {
            this.answer_replay_count = answer_replay_count;
        }

        public String getAnswer_target_content() {
            return answer_target_content;
        }

        public void setAnswer_target_content(String answer_target_content) {
            this.answer_target_content = answer_target_content;
        }

        public String getAnswer_target_userName() {
            return answer_target_userName;
        }

        public void setAnswer_target_userName(String answer_target_userName) {
            this.answer_target_userName = answer_target_userName;
        }
    }
}
