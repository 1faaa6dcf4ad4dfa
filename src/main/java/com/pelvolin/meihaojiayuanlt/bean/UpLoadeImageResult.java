/*
 * Extends BaseResult with a public DataBean of two strings, thumb_id and thumb_url.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class UpLoadeImageResult extends BaseResult{

    public DataBean data;

    public static class DataBean {
        public String thumb_id;

        public String thumb_url;
    }
}
