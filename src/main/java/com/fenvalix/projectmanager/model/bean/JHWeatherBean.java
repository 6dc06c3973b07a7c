package com.fenvalix.projectmanager.model.bean;

public class JHWeatherBean {

    private ResultBean result;
    private zz.M219 resultcode;

    public ResultBean getResult() {
        return result;
    }

    public zz.M219 getResultcode() {
        return resultcode;
    }

    public static class ResultBean {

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
            private String date_y;
            private String week;
            private String temperature;
            private zz.M4138 wind;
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

            public zz.M4138 getWind() {
                return wind;
            }

            public String getCity() {
                return city;
            }
        }

        public static class SkBean {

            private zz.M4136 temp;

            public zz.M4136 getTemp() {
                return temp;
            }
        }
    }
}
