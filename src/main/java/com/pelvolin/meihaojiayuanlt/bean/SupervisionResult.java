/*
 * Holds a title and a time as plain strings, with accessors only; it does not extend BaseResult.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class SupervisionResult {

    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
