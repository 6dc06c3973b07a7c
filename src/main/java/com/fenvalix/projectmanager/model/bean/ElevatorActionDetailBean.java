package com.fenvalix.projectmanager.model.bean;

public class ElevatorActionDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialNo;
        private int direction;
        private zz.M1658 load;
        private boolean loadOver;
        private zz.M1660 speed;
        private boolean speedOver;
        private zz.M1662 loadPercent;
        private boolean loadPercentOver;
        private String startTime;
        private String stopTime;
        private zz.M1666 startHeight;
        private String driverName;
        private String driverId;
        private String driverLicence;
        private String entryTime;

        public String getSerialNo() {
            return serialNo;
        }

        public int getDirection() {
            return direction;
        }

        public zz.M1658 getLoad() {
            return load;
        }

        public boolean getLoadOver() {
            return loadOver;
        }

        public zz.M1660 getSpeed() {
            return speed;
        }

        public boolean getSpeedOver() {
            return speedOver;
        }

        public zz.M1662 getLoadPercent() {
            return loadPercent;
        }

        public boolean getLoadPercentOver() {
            return loadPercentOver;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public zz.M1666 getStartHeight() {
            return startHeight;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverLicence() {
            return driverLicence;
        }

        public String getEntryTime() {
            return entryTime;
        }
    }
}
