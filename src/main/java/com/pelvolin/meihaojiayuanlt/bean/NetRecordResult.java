/*
 * Carries a list of records, each giving a user's name, mobile, head icon, call type and time, all
 * kept as strings. The class adds only plain accessors to BaseResult; nothing is parsed, so time
 * and call type come back exactly as set, and unset fields read as null.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class NetRecordResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry per record; since even user_time is a String, a caller that needs to sort or
     * compare times must parse it first.
     */
    public static class DataBean {

        private String user_name;
        private String user_mobile;
        private String user_head_icon;
        private String user_call_type;
        private String user_time;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getUser_head_icon() {
            return user_head_icon;
        }

        public void setUser_head_icon(String user_head_icon) {
            this.user_head_icon = user_head_icon;
        }

        public String getUser_call_type() {
            return user_call_type;
        }

        public void setUser_call_type(String user_call_type) {
            this.user_call_type = user_call_type;
        }

        public String getUser_time() {
            return user_time;
        }

        public void setUser_time(String user_time) {
            this.user_time = user_time;
        }
    }
}
