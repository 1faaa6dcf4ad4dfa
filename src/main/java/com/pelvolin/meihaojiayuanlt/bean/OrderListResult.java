/*
 * Public-field tree that reports status with a boolean success flag and msg rather than an error
 * code. Each entry in data combines one OrdersEntity summary, a list of ButtonEntity records and a
 * list of GoodsEntity lines.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class OrderListResult {



    public boolean success;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {

        public OrdersEntity orders;
        public List<ButtonEntity> button;
        public List<GoodsEntity> goods;

        public static class OrdersEntity {

            public String order_id;
            public String order_sn;
            public String status;
            public String shop_name;
            public String order_detail_url;
            public String order_freight;
            /**
             * An int, while goods_num and the price fields are Strings that need parsing before
             * arithmetic.
             */
            public int total_num;
            public String goods_code;
            public String total_price;
            public String shop_phone;
            public String shop_id;
        }

        public static class ButtonEntity {

            public String button_name;
            /**
             * Both enable and button_id are ints and read 0 when never assigned.
             */
            public int enable;
            public int button_id;
        }

        public static class GoodsEntity {

            public String goods_name;
            public String goods_id;
            public String goods_num;
            public String goods_price;
            public String goods_image;
        }
    }
}
