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

            private zz.M4140 weather;
            private zz.M4141 temperature;

            public zz.M4140 getWeather() {
                return weather;
            }

            public zz.M4141 getTemperature() {
                return temperature;
            }
        }
    }
}
