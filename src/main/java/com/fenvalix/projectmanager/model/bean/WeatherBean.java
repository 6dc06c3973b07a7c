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

            private zz.M4178 weather;
            private zz.M4179 temperature;

            public zz.M4178 getWeather() {
                return weather;
            }

            public zz.M4179 getTemperature() {
                return temperature;
            }
        }
    }
}
