package com.fenvalix.projectmanager.model.bean;

public class TowerRuntimeRecordbean {

    public static class BodyBean {

        private String recordTime;
        private String angle;
        private String radius;
        private zz.M1722 height;
        private zz.M1723 load;
        private String percent;
        private String fall;
        private zz.M1726 windSpeed;
        private String obliquity;
        private String dirAngle;

        public String getRecordTime() {
            return recordTime;
        }

        public String getAngle() {
            return angle;
        }

        public String getRadius() {
            return radius;
        }

        public zz.M1722 getHeight() {
            return height;
        }

        public zz.M1723 getLoad() {
            return load;
        }

        public String getPercent() {
            return percent;
        }

        public String getFall() {
            return fall;
        }

        public zz.M1726 getWindSpeed() {
            return windSpeed;
        }

        public String getObliquity() {
            return obliquity;
        }

        public String getDirAngle() {
            return dirAngle;
        }
    }
}
