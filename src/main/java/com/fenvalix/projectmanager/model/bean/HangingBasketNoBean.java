package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class HangingBasketNoBean {

    private Collection<? extends ListBean> list;

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M1731 serialName;
        private String devsn;
        private String localetime;
        private int deviceState;
        private zz.M1735 weight;
        private boolean weightOver;
        private zz.M1736 speed;
        private boolean speedOver;
        private zz.M1737 height;
        private boolean heightOver;
        private zz.M1738 angle;
        private boolean angleOver;

        public zz.M1731 getSerialName() {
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

        public zz.M1735 getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public zz.M1736 getSpeed() {
            return speed;
        }

        public boolean isSpeedOver() {
            return speedOver;
        }

        public zz.M1737 getHeight() {
            return height;
        }

        public boolean isHeightOver() {
            return heightOver;
        }

        public zz.M1738 getAngle() {
            return angle;
        }

        public boolean isAngleOver() {
            return angleOver;
        }
    }
}
