/*
 * Public-field tree with an error pair and one DataBean, which holds a RegionBean and a flat list
 * of VillagesBean entries. RegionBean keeps four separate lists of code and name pairs for county,
 * village, town and city, each with int codes.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class SectlectVillageBean {



    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public RegionBean region;
        public List<VillagesBean> villages;

        public static class RegionBean {
            /**
             * The four lists are independent; nothing here links a village to its town or county.
             */
            public List<CountyBean> county;
            public List<VillageBean> village;
            public List<TownBean> town;
            public List<CityBean> city;

            public static class VillageBean {

                public int village_code;
                public String village_name;
            }

            public static class TownBean {

                public int town_code;
                public String town_name;
            }

            public static class CountyBean {

                public int county_code;
                public String county_name;
            }

            public static class CityBean {

                public int city_code;
                public String city_name;
            }
        }

        public static class VillagesBean {

            /**
             * A String here, while RegionBean.VillageBean stores village_code as an int, so
             * matching the two needs explicit conversion.
             */
            public String village_code;
            public String village_name;
        }
    }
}
