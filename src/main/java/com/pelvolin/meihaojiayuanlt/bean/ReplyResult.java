/*
 * Holds an error code, an error message and a list of DataBean entries, all private behind getters
 * and setters. Each DataBean mixes private fields behind accessors with public fields that have
 * none, so the two kinds are reached differently. The nested QuestionThumbBean follows the same
 * split.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class ReplyResult {


    /**
     * Reads 0 until set, while error and data read null.
     */
    private int errorcode;
    private String error;
    private List<DataBean> data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String question_id;
        private String question_lecturer_id;
        /**
         * A separate field from question_lecturer_id, and public with no accessor; setting one
         * never changes the other.
         */
        public String lectruer_id;
        private String question_content;
        private String question_status;
        private String question_addtime;
        /**
         * These four ints are public with no getters or setters, so code that only goes through
         * accessors neither sees nor fills them; they read 0 when unset.
         */
        public int question_comment_count;
        public int question_type;
        public int question_quick_status;
        public int question_update_count;
        private List<QuestionThumbBean> question_thumb;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_lecturer_id() {
            return question_lecturer_id;
        }

        public void setQuestion_lecturer_id(String question_lecturer_id) {
            this.question_lecturer_id = question_lecturer_id;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public void setQuestion_content(String question_content) {
            this.question_content = question_content;
        }

        public String getQuestion_status() {
            return question_status;
        }

        public void setQuestion_status(String question_status) {
            this.question_status = question_status;
        }

        public String getQuestion_addtime() {
            return question_addtime;
        }

        public void setQuestion_addtime(String question_addtime) {
            this.question_addtime = question_addtime;
        }

        /**
         * Returns the same list reference, so edits through it change this bean; null until set.
         */
        public List<QuestionThumbBean> getQuestion_thumb() {
            return question_thumb;
        }

        public void setQuestion_thumb(List<QuestionThumbBean> question_thumb) {
            this.question_thumb = question_thumb;
        }

        public static class QuestionThumbBean {

            private String thumb_id;
            private String thumb_url;
            /**
             * Public with no accessor, unlike thumb_id and thumb_url.
             */
            public String thumb_image_url;

            public String getThumb_id() {
                return thumb_id;
            }

            public void setThumb_id(String thumb_id) {
                this.thumb_id = thumb_id;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }
        }
    }
}
