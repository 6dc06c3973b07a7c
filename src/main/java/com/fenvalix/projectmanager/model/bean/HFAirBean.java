/*
 * Nests one qlty string three levels deep: a list, then its air_now_city record, then qlty.
 * Reading it needs a non-empty list and a null check at each level.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HFAirBean {

    private List<HeWeather6Bean> heWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return heWeather6;
    }

    public static class HeWeather6Bean {

        private Air_now_cityBean air_now_city;

        public Air_now_cityBean getAir_now_city() {
            return air_now_city;
        }

        public static class Air_now_cityBean {

            private String qlty;

            public String getQlty() {
                return qlty;
            }
        }
    }
}
