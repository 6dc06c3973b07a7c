/*
 * Nests weather text and temperature under result and today, so callers read
 * getResult().getToday() and check each step for null.
 */
package com.fenvalix.projectmanager.model.bean;

public class WeatherBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private TodayBean today;

        public TodayBean getToday() {
            return today;
        }

        public static class TodayBean {

            private String weather;
            /**
             * Temperature is a string, so any units or symbols come through as given.
             */
            private String temperature;

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
