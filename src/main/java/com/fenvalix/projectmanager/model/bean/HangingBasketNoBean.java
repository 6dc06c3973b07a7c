/*
 * Holds a list of device readings in which each measurement (weight, speed, height, angle) is a
 * string paired with a boolean over flag. The flags arrive with the data and are not derived from
 * the strings here, so a display can show a value and its flag independently.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HangingBasketNoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String serialName;
        private String devsn;
        private String localetime;
        /**
         * Plain int state code; nothing in this class gives its values a meaning.
         */
        private int deviceState;
        private String weight;
        /**
         * Read as delivered; a weight can come with either flag value, since nothing compares the
         * two.
         */
        private boolean weightOver;
        private String speed;
        private boolean speedOver;
        private String height;
        private boolean heightOver;
        private String angle;
        private boolean angleOver;

        public String getSerialName() {
            return serialName;
        }

        public String getDevsn() {
            return devsn;
        }

        public String getLocaletime() {
            return localetime;
        }

        public int getDeviceState() {
            return deviceState;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public String getSpeed() {
            return speed;
        }

        public boolean isSpeedOver() {
            return speedOver;
        }

        public String getHeight() {
            return height;
        }

        public boolean isHeightOver() {
            return heightOver;
        }

        public String getAngle() {
            return angle;
        }

        public boolean isAngleOver() {
            return angleOver;
        }
    }
}
