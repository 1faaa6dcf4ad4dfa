/*
 * Holds a list of type entries under data and offers a static helper that turns such a list into
 * an array of their names.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class GroupTypeBean extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 分类名称，顺序与 types 相同
     */
    public static String[] getDataNames(List<DataBean> types) {
        // A null list gives a zero-length array rather than an exception. A null element in the
        // list would still throw when getType_name is called on it, and a null type_name simply
        // becomes a null slot.
        String[] names = new String[types == null ? 0 : types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getType_name();
        }
        return names;
    }

    public static class DataBean {

        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
