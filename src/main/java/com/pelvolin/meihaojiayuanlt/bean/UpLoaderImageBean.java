/*
 * A code and message at the top, plus a result with errno, error and one file string.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class UpLoaderImageBean {


    public int code;
    public String message;
    public ResultEntity result;

    public static class ResultEntity {

        public int errno;
        public String error;
        public String file;
    }
}
