package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SiteListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1608 serialName;
        private int id;
        private String serialNo;
        private boolean temperatureOver;
        private boolean humidityOver;
        private boolean pm2p5Over;
        private boolean pm10Over;
        private boolean noiseOver;
        private boolean windSpeedOver;
        private zz.M1617 pm2p5;
        private zz.M1618 noise;
        private zz.M1619 pm10;
        private zz.M1620 windSpeed;
        private zz.M1621 temperature;
        private zz.M1622 humidity;
        private zz.M1623 recordTime;
        private boolean speedOver;
        private boolean loadOver;
        private boolean loadPercentOver;
        private zz.M1627 speed;
        private zz.M1628 load;
        private zz.M1629 loadPercent;
        private boolean angleOver;
        private boolean radiusOver;
        private boolean heightOver;
        private boolean obliquityOver;
        private boolean fallOver;
        private zz.M1635 angle;
        private zz.M1636 percent;
        private zz.M1637 radius;
        private zz.M1638 height;
        private zz.M1639 obliquity;
        private zz.M1640 fall;

        public zz.M1608 getSerialName() {
            return serialName;
        }

        public int getId() {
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

        public zz.M1617 getPm2p5() {
            return pm2p5;
        }

        public zz.M1618 getNoise() {
            return noise;
        }

        public zz.M1619 getPm10() {
            return pm10;
        }

        public zz.M1620 getWindSpeed() {
            return windSpeed;
        }

        public zz.M1621 getTemperature() {
            return temperature;
        }

        public zz.M1622 getHumidity() {
            return humidity;
        }

        public zz.M1623 getRecordTime() {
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

        public zz.M1627 getSpeed() {
            return speed;
        }

        public zz.M1628 getLoad() {
            return load;
        }

        public zz.M1629 getLoadPercent() {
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

        public zz.M1635 getAngle() {
            return angle;
        }

        public zz.M1636 getPercent() {
            return percent;
        }

        public zz.M1637 getRadius() {
            return radius;
        }

        public zz.M1638 getHeight() {
            return height;
        }

        public zz.M1639 getObliquity() {
            return obliquity;
        }

        public zz.M1640 getFall() {
            return fall;
        }
    }
}
