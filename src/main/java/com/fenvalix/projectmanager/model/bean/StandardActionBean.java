/*
 * Wraps one body of six double values, which read 0.0 when absent.
 */
package com.fenvalix.projectmanager.model.bean;

public class StandardActionBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Doubles here, while SiteListBean keeps readings with matching names as strings, so
         * comparing one with the other needs Double.parseDouble on the string first.
         */
        private double maxTemperature;
        private double humidity;
        private double pm2p5;
        private double pm10;
        private double maxNoise;
        private double windSpeed;

        public double getMaxTemperature() {
            return maxTemperature;
        }

        public double getHumidity() {
            return humidity;
        }

        public double getPm2p5() {
            return pm2p5;
        }

        public double getPm10() {
            return pm10;
        }

        public double getMaxNoise() {
            return maxNoise;
        }

        public double getWindSpeed() {
            return windSpeed;
        }
    }
}
