/*
 * Wraps one string, fixed when built, that is read back through getcontent.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class Comments {
    private String msg;
    public Comments(String msg){
        this.msg = msg;
    }

    public String getcontent() {
        return msg;
    }
}
