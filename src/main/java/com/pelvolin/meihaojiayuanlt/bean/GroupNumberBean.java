/*
 * Holds one DataBean under data with two numeric-looking values stored as strings, plus a list of
 * short entries that each pair a d_id with a username.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class GroupNumberBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String like own_group_num, so a caller doing arithmetic must parse it and
         * handle null or non-digit text itself.
         */
        private String find_group_num;
        private String own_group_num;
        private List<DynamicListBean> dynamic_list;

        public String getFind_group_num() {
            return find_group_num;
        }

        public void setFind_group_num(String find_group_num) {
            this.find_group_num = find_group_num;
        }

        public String getOwn_group_num() {
            return own_group_num;
        }

        public void setOwn_group_num(String own_group_num) {
            this.own_group_num = own_group_num;
        }

        public List<DynamicListBean> getDynamic_list() {
            return dynamic_list;
        }

        public void setDynamic_list(List<DynamicListBean> dynamic_list) {
            this.dynamic_list = dynamic_list;
        }

        /**
         * Each element carries only an id and a username; nothing here orders or de-duplicates the
         * list.
         */
        public static class DynamicListBean {

            private String d_id;
            private String username;

            public String getD_id() {
                return d_id;
            }

            public void setD_id(String d_id) {
                this.d_id = d_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
