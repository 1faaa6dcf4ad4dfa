/*
 * Public-field tree for a response holding an error pair and one DataBean. That DataBean pairs a
 * single RoomDataBean with a list of QuestionDataBean entries, and each entry carries text,
 * counts, author details and a list of QuestionThumbBean records.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.io.Serializable;
import java.util.List;

public class FastExpertQuestionBean  {



    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public RoomDataBean room_data;
        public List<QuestionDataBean> question_data;

        public static class RoomDataBean {

            public String room_video_id;
            public int room_status;
            public String room_video_desc;
        }

        /**
         * Only this class and QuestionThumbBean are Serializable; the top class, DataBean and
         * RoomDataBean are not.
         */
        public static class QuestionDataBean implements Serializable{

            public String question_id;
            public String question_content;
            /**
             * The int counts and flags here read 0 when never assigned, while question_status
             * stays a String.
             */
            public int question_type;
            public String question_addtime;
            public int question_comment_count;
            public String user_id;
            public String question_status;
            public int question_up;
            public int question_down;
            /**
             * These status flags sit beside the question_up and question_down counts and are also
             * ints.
             */
            public int question_up_status;
            public int question_down_status;
            public String user_name;
            public String user_thumb;
            public List<QuestionThumbBean> question_thumb;
            public static class QuestionThumbBean implements Serializable {

                public String thumb_id;
                public String thumb_url;
                public String thumb_image_url;
            }
        }
    }
}
