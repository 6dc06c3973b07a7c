/*
 * Holds one record under body: a serial number, a direction code, and load, speed and load-percent
 * readings, each paired with an over flag. It also keeps start and stop times and heights, and
 * driver details. Readings are text while the flags are booleans, so a display can use a flag
 * directly without parsing its reading.
 */
package com.fenvalix.projectmanager.model.bean;

public class ElevatorActionDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialNo;
        /**
         * direction is a primitive int, so a missing value reads as 0; this class gives no meaning
         * to its values.
         */
        private int direction;
        private String load;
        /**
         * Boolean flags default to false when unset, so an absent flag reads the same as an
         * explicit false.
         */
        private boolean loadOver;
        private String speed;
        private boolean speedOver;
        private String loadPercent;
        private boolean loadPercentOver;
        private String startTime;
        private String stopTime;
        private String startHeight;
        private String stopHeight;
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

        public String getLoad() {
            return load;
        }

        public boolean getLoadOver() {
            return loadOver;
        }

        public String getSpeed() {
            return speed;
        }

        public boolean getSpeedOver() {
            return speedOver;
        }

        public String getLoadPercent() {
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

        public String getStartHeight() {
            return startHeight;
        }

        public String getStopHeight() {
            return stopHeight;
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
