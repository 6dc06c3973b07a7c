package com.fenvalix.projectmanager.model.bean;

public class EnvironmentDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1591 temperatureOver;
        private zz.M1592 temperature;
        private zz.M1593 humidityOver;
        private zz.M1594 humidity;
        private zz.M1595 pm2p5Over;
        private zz.M1596 pm2p5;
        private zz.M1597 pm10Over;
        private zz.M1598 pm10;
        private zz.M1599 noiseOver;
        private zz.M1600 noise;
        private zz.M1601 windSpeedOver;
        private zz.M1602 windSpeed;
        private zz.M1603 windDirectionOver;
        private zz.M1604 windDirection;

        public zz.M1591 getTemperatureOver() {
            return temperatureOver;
        }

        public zz.M1592 getTemperature() {
            return temperature;
        }

        public zz.M1593 getHumidityOver() {
            return humidityOver;
        }

        public zz.M1594 getHumidity() {
            return humidity;
        }

        public zz.M1595 getPm2p5Over() {
            return pm2p5Over;
        }

        public zz.M1596 getPm2p5() {
            return pm2p5;
        }

        public zz.M1597 getPm10Over() {
            return pm10Over;
        }

        public zz.M1598 getPm10() {
            return pm10;
        }

        public zz.M1599 getNoiseOver() {
            return noiseOver;
        }

        public zz.M1600 getNoise() {
            return noise;
        }

        public zz.M1601 getWindSpeedOver() {
            return windSpeedOver;
        }

        public zz.M1602 getWindSpeed() {
            return windSpeed;
        }

        public zz.M1603 getWindDirectionOver() {
            return windDirectionOver;
        }

        public zz.M1604 getWindDirection() {
            return windDirection;
        }
    }
}
