/*
 * Holds a response listing nearby villages together with a region block of cities. The top level
 * wraps one DataBean, which pairs a village list with a RegionBean holding a city list. Every
 * class here only stores and returns its fields, with no checks, defaults or copies, so any list
 * or field left unset reads back as null.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class NearVillageResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists are held by reference, so changing the list passed to a setter, or the one a
     * getter returned, also changes this object's data.
     */
    public static class DataBean {

        private List<VillagesBean> villages;
        private RegionBean region;

        public List<VillagesBean> getVillages() {
            return villages;
        }

        public void setVillages(List<VillagesBean> villages) {
            this.villages = villages;
        }

        public RegionBean getRegion() {
            return region;
        }

        public void setRegion(RegionBean region) {
            this.region = region;
        }

        public static class VillagesBean {

            private String village_code;
            private String village_name;

            public String getVillage_code() {
                return village_code;
            }

            public void setVillage_code(String village_code) {
                this.village_code = village_code;
            }

            public String getVillage_name() {
                return village_name;
            }

            public void setVillage_name(String village_name) {
                this.village_name = village_name;
            }

            /**
             * toString returns only the village name, so wherever this object is turned into text
             * the name is what appears; a null name yields null.
             */
            @Override
            public String toString() {
                return village_name;
            }
        }

        public static class RegionBean {

            private List<CityBean> city;

            public List<CityBean> getCity() {
                return city;
            }

            public void setCity(List<CityBean> city) {
                this.city = city;
            }

            public static class CityBean {

                private String city_code;
                private String city_name;

                public String getCity_code() {
                    return city_code;
                }

                public void setCity_code(String city_code) {
                    this.city_code = city_code;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                /**
                 * Like the village entry, toString gives back just city_name, so the city code
                 * never shows in the text form.
                 */
                @Override
                public String toString() {
                    return city_name;
                }
            }
        }
    }
}
