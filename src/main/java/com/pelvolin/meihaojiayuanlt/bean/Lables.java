/*
 * Three-level public-field tree: a code and message at the top, then a result with errno, an error
 * text and a list of label and label_id string pairs.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;


public class Lables {



    public int code;
    public String message;
    public ResultEntity result;

    public static class ResultEntity {

        public int errno;
        public String error;
        public List<DataEntity> data;

        public static class DataEntity {

            public String label;
            public String label_id;
        }
    }
}
