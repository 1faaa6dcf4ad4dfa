/*
 * Carries a list whose entries each hold one string, show_video_call, with plain accessors; the
 * value stays as text and is not turned into a boolean or number here.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class PhoneVideoResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String show_video_call;

        public String getShow_video_call() {
            return show_video_call;
        }

        public void setShow_video_call(String show_video_call) {
            this.show_video_call = show_video_call;
        }
    }
}
