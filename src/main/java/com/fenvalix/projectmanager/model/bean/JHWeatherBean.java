/*
 * Holds a result code string and a result record. The record splits into a today record, with
 * weather, date, week, temperature, wind and city text, and an sk record with a single temp
 * string.
 */
package com.fenvalix.projectmanager.model.bean;

public class JHWeatherBean {

    private ResultBean result;
    private String resultcode;

    public ResultBean getResult() {
        return result;
    }

    public String getResultcode() {
        return resultcode;
    }

    public static class ResultBean {

        /**
         * Either nested record can be null on its own, so getResult().getToday().getCity() needs a
         * null check at each step.
         */
        private TodayBean today;
        private SkBean sk;

        public TodayBean getToday() {
            return today;
        }

        public SkBean getSk() {
            return sk;
        }

        public static class TodayBean {

            private String weather;
            /**
             * The getter keeps the underscore as getDate_y, matching the field name.
             */
            private String date_y;
            private String week;
            private String temperature;
            private String wind;
            private String city;

            public String getWeather() {
                return weather;
            }

            public String getDate_y() {
                return date_y;
            }

            public String getWeek() {
                return week;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getWind() {
                return wind;
            }

            public String getCity() {
                return city;
            }
        }

        public static class SkBean {

            /**
             * A string, so numeric comparison needs parsing first.
             */
            private String temp;

            public String getTemp() {
                return temp;
            }
        }
    }
}
