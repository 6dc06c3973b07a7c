package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class SiteListBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1605 serialName;
        private zz.M1606 id;
        private String serialNo;
        private boolean temperatureOver;
        private boolean humidityOver;
        private boolean pm2p5Over;
        private boolean pm10Over;
        private boolean noiseOver;
        private boolean windSpeedOver;
        private zz.M1614 pm2p5;
        private zz.M1615 noise;
        private zz.M1616 pm10;
        private zz.M1617 windSpeed;
        private zz.M1618 temperature;
        private zz.M1619 humidity;
        private zz.M1620 recordTime;
        private boolean speedOver;
        private boolean loadOver;
        private boolean loadPercentOver;
        private zz.M1624 speed;
        private zz.M1625 load;
        private zz.M1626 loadPercent;
        private boolean angleOver;
        private boolean radiusOver;
        private boolean heightOver;
        private boolean obliquityOver;
        private boolean fallOver;
        private zz.M1632 angle;
        private zz.M1633 percent;
        private zz.M1634 radius;
        private zz.M1635 height;
        private zz.M1636 obliquity;
        private zz.M1637 fall;

        public zz.M1605 getSerialName() {
            return serialName;
        }

        public zz.M1606 getId() {
            return id;
        }

        public String getSerialNo() {
            return serialNo;
        }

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

        public zz.M1614 getPm2p5() {
            return pm2p5;
        }

        public zz.M1615 getNoise() {
            return noise;
        }

        public zz.M1616 getPm10() {
            return pm10;
        }

        public zz.M1617 getWindSpeed() {
            return windSpeed;
        }

        public zz.M1618 getTemperature() {
            return temperature;
        }

        public zz.M1619 getHumidity() {
            return humidity;
        }

        public zz.M1620 getRecordTime() {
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

        public zz.M1624 getSpeed() {
            return speed;
        }

        public zz.M1625 getLoad() {
            return load;
        }

        public zz.M1626 getLoadPercent() {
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

        public zz.M1632 getAngle() {
            return angle;
        }

        public zz.M1633 getPercent() {
            return percent;
        }

        public zz.M1634 getRadius() {
            return radius;
        }

        public zz.M1635 getHeight() {
            return height;
        }

        public zz.M1636 getObliquity() {
            return obliquity;
        }

        public zz.M1637 getFall() {
            return fall;
        }
    }
}
