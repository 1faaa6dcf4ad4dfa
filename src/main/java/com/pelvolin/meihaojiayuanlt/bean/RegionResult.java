/*
 * Holds a region response as one DataBean whose RegionBean has three separate lists: counties,
 * towns and villages. Each entry keeps a code and a name as strings, and its toString returns only
 * the name, so anything showing these objects by their text form shows the name. The lists carry
 * no links to one another, so these classes do not record which towns belong to which county.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class RegionResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private RegionBean region;

        public RegionBean getRegion() {
            return region;
        }

        public void setRegion(RegionBean region) {
            this.region = region;
        }

        /**
         * The three lists are independent fields; setting one does not clear or filter the others,
         * so a caller that changes the county list must also replace the town and village lists
         * itself if they should follow.
         */
        public static class RegionBean {

            private List<CountyBean> county;
            private List<TownBean> town;
            private List<VillageBean> village;

            public List<CountyBean> getCounty() {
                return county;
            }

            public void setCounty(List<CountyBean> county) {
                this.county = county;
            }

            public List<TownBean> getTown() {
                return town;
            }

            public void setTown(List<TownBean> town) {
                this.town = town;
            }

            public List<VillageBean> getVillage() {
                return village;
            }

            public void setVillage(List<VillageBean> village) {
                this.village = village;
            }

            /**
             * toString returns county_name alone, so two counties with the same name but different
             * codes look identical as text; a null name returns null.
             */
            public static class CountyBean {

                private String county_code;
                private String county_name;

                public String getCounty_code() {
                    return county_code;
                }

                public void setCounty_code(String county_code) {
                    this.county_code = county_code;
                }

                public String getCounty_name() {
                    return county_name;
                }

                public void setCounty_name(String county_name) {
                    this.county_name = county_name;
                }

                @Override
                public String toString() {
                    return county_name;
                }
            }

            /**
             * Same shape as the county entry: a code plus a name, with toString giving only
             * town_name.
             */
            public static class TownBean {

                private String town_code;
                private String town_name;

                public String getTown_code() {
                    return town_code;
                }

                public void setTown_code(String town_code) {
                    this.town_code = town_code;
                }

                public String getTown_name() {
                    return town_name;
                }

                public void setTown_name(String town_name) {
                    this.town_name = town_name;
                }

                @Override
                public String toString() {
                    return town_name;
                }
            }

            /**
             * Same shape again for villages; toString exposes only village_name, and the code is
             * reachable only through getVillage_code.
             */
            public static class VillageBean {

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

                @Override
                public String toString() {
                    return village_name;
                }
            }
        }
    }
}
