/*
 * Wraps one DataBean holding three strings for a room: room_id, room_code and room_url. Accessors
 * only store and return them, so none is checked for format or presence; an unset one reads as
 * null, and nothing here keeps the three consistent with each other.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class VideoCallResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String room_id;
        private String room_code;
        private String room_url;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_code() {
            return room_code;
        }

        public void setRoom_code(String room_code) {
            this.room_code = room_code;
        }

        public String getRoom_url() {
            return room_url;
        }

        public void setRoom_url(String room_url) {
            this.room_url = room_url;
        }
    }
}
