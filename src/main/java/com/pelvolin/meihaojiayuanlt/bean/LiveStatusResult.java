/*
 * Holds a single DataBean under data pairing an int status code with a message string.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class LiveStatusResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so it reads 0 when never set, and an unset value looks the same as an
         * explicit 0.
         */
        private int video_status;
        private String video_message;

        public int getVideo_status() {
            return video_status;
        }

        public void setVideo_status(int video_status) {
            this.video_status = video_status;
        }

        public String getVideo_message() {
            return video_message;
        }

        public void setVideo_message(String video_message) {
            this.video_message = video_message;
        }
    }
}
