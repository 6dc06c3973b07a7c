/*
 * Holds a list of rows, each with a serial name, an id, a serial number, a record time, string
 * readings and boolean flags whose names end in Over. The class only stores values, and nothing
 * links a flag to its reading, so a flag reads as stored whatever the reading is. Readings are
 * strings, while the flags are primitive booleans.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SiteListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialName;
        private int id;
        private String serialNo;
        /**
         * Each flag is a primitive boolean, so a flag that was never set reads false, the same as
         * an explicit false.
         */
        private boolean temperatureOver;
        private boolean humidityOver;
        private boolean pm2p5Over;
        private boolean pm10Over;
        private boolean noiseOver;
        private boolean windSpeedOver;
        /**
         * Readings are strings, so comparing one against a limit needs parsing, for example
         * Double.parseDouble("75.2") > 75.0; a null or non-numeric reading makes parseDouble
         * throw.
         */
        private String pm2p5;
        private String noise;
        private String pm10;
        private String windSpeed;
        private String temperature;
        private String humidity;
        /**
         * A string here, while SmartSiteIndexActionBean.DataBean keeps recordTime as a long, so
         * the two are not directly comparable.
         */
        private String recordTime;
        /**
         * This second group of flags and readings (speed, load, angle, radius, height, obliquity,
         * fall) sits in the same row type as the first group, so one row can carry values for both
         * groups; members that are never set stay false or null.
         */
        private boolean speedOver;
        private boolean loadOver;
        private boolean loadPercentOver;
        private String speed;
        private String load;
        private String loadPercent;
        private boolean angleOver;
        private boolean radiusOver;
        private boolean heightOver;
        private boolean obliquityOver;
        private boolean fallOver;
        private String angle;
        /**
         * Has no matching flag, unlike loadPercent, which pairs with loadPercentOver.
         */
        private String percent;
        private String radius;
        private String height;
        private String obliquity;
        private String fall;

        public String getSerialName() {
            return serialName;
        }

        public int getId() {
            return id;
        }

        public String getSerialNo() {
            return serialNo;
        }

        /**
         * The boolean getters use the get prefix rather than is, so callers write
         * getTemperatureOver() and the like.
         */
        public boolean getTemperatureOver() {
            return temperatureOver;
        }

        public boolean getHumidityOver() {
            return humidityOver;
        }

        public boolean getPm2p5Over() {
            return pm2p5Over;
        }

        public boolean getPm10Over() {
            return pm10Over;
        }

        public boolean getNoiseOver() {
            return noiseOver;
        }

        public boolean getWindSpeedOver() {
            return windSpeedOver;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public String getNoise() {
            return noise;
        }

        public String getPm10() {
            return pm10;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public boolean getSpeedOver() {
            return speedOver;
        }

        public boolean getLoadOver() {
            return loadOver;
        }

        public boolean getLoadPercentOver() {
            return loadPercentOver;
        }

        public String getSpeed() {
            return speed;
        }

        public String getLoad() {
            return load;
        }

        public String getLoadPercent() {
            return loadPercent;
        }

        public boolean getAngleOver() {
            return angleOver;
        }

        public boolean getRadiusOver() {
            return radiusOver;
        }

        public boolean getHeightOver() {
            return heightOver;
        }

        public boolean getObliquityOver() {
            return obliquityOver;
        }

        public boolean getFallOver() {
            return fallOver;
        }

        public String getAngle() {
            return angle;
        }

        public String getPercent() {
            return percent;
        }

        public String getRadius() {
            return radius;
        }

        public String getHeight() {
            return height;
        }

        public String getObliquity() {
            return obliquity;
        }

        public String getFall() {
            return fall;
        }
    }
}
