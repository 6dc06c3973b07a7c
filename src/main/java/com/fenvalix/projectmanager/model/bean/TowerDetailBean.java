/*
 * Models one tower record as a single body object. It carries readings as strings, most of them
 * paired with a boolean Over flag, plus driver details and an entry time. Only getters exist, so
 * the private fields can be filled only by reflection and are read as-is. Nothing here parses,
 * validates or derives a value.
 */
package com.fenvalix.projectmanager.model.bean;

public class TowerDetailBean {

    /**
     * Null when no body was filled in, so callers check it before reading any reading.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String serialNo;
        private String angle;
        /**
         * Each flag is stored separately from its reading, for example angleOver beside angle. The
         * class does not check one against the other.
         */
        private boolean angleOver;
        private String radius;
        private boolean radiusOver;
        private String height;
        private boolean heightOver;
        private String load;
        private boolean loadOver;
        /**
         * safeLoad, percent and dirAngle have no Over flag. Percent is stored as given, not
         * computed here from load and safeLoad.
         */
        private String safeLoad;
        private String percent;
        private String fall;
        private boolean fallOver;
        private String windSpeed;
        private boolean windSpeedOver;
        private String obliquity;
        private boolean obliquityOver;
        private String dirAngle;
        private String driverName;
        private String driverId;
        /**
         * Driver fields and entryTime are plain strings with no format check.
         */
        private String driverLicence;
        private String entryTime;

        public String getSerialNo() {
            return serialNo;
        }

        public String getAngle() {
            return angle;
        }

        public boolean getAngleOver() {
            return angleOver;
        }

        public String getRadius() {
            return radius;
        }

        public boolean getRadiusOver() {
            return radiusOver;
        }

        public String getHeight() {
            return height;
        }

        public boolean getHeightOver() {
            return heightOver;
        }

        public String getLoad() {
            return load;
        }

        public boolean getLoadOver() {
            return loadOver;
        }

        public String getSafeLoad() {
            return safeLoad;
        }

        public String getPercent() {
            return percent;
        }

        public String getFall() {
            return fall;
        }

        public boolean getFallOver() {
            return fallOver;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public boolean getWindSpeedOver() {
            return windSpeedOver;
        }

        public String getObliquity() {
            return obliquity;
        }

        public boolean getObliquityOver() {
            return obliquityOver;
        }

        public String getDirAngle() {
            return dirAngle;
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
