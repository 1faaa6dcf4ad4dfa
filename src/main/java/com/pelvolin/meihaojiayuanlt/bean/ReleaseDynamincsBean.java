/*
 * Error pair plus one DataBean of four strings: an id, content, a group type and an image URL.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class ReleaseDynamincsBean {



    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public String d_id;
        public String content;
        public String group_type;
        public String img_url;
    }
}
