/*
 * Holds one set of readings under body: temperature, humidity, pm2p5, pm10, noise, wind speed and
 * wind direction. Each reading is an int paired with a boolean over flag, so every value can be
 * read directly without parsing.
 */
package com.fenvalix.projectmanager.model.bean;

public class EnvironmentDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Each over flag defaults to false when unset, so a missing flag looks the same as an
         * explicit false.
         */
        private boolean temperatureOver;
        /**
         * Readings are ints, so an unset value reads as 0, the same as a real zero reading, and an
         * int field holds whole numbers only.
         */
        private int temperature;
        private boolean humidityOver;
        private int humidity;
        private boolean pm2p5Over;
        private int pm2p5;
        private boolean pm10Over;
        private int pm10;
        private boolean noiseOver;
        private int noise;
        private boolean windSpeedOver;
        private int windSpeed;
        private boolean windDirectionOver;
        private int windDirection;

        public boolean getTemperatureOver() {
            return temperatureOver;
        }

        public int getTemperature() {
            return temperature;
        }

        public boolean getHumidityOver() {
            return humidityOver;
        }

        public int getHumidity() {
            return humidity;
        }

        public boolean getPm2p5Over() {
            return pm2p5Over;
        }

        public int getPm2p5() {
            return pm2p5;
        }

        public boolean getPm10Over() {
            return pm10Over;
        }

        public int getPm10() {
            return pm10;
        }

        public boolean getNoiseOver() {
            return noiseOver;
        }

        public int getNoise() {
            return noise;
        }

        public boolean getWindSpeedOver() {
            return windSpeedOver;
        }

        public int getWindSpeed() {
            return windSpeed;
        }

        public boolean getWindDirectionOver() {
            return windDirectionOver;
        }

        public int getWindDirection() {
            return windDirection;
        }
    }
}
