package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HangingBasketNoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private zz.M1734 serialName;
        private String devsn;
        private String localetime;
        private int deviceState;
        private zz.M1738 weight;
        private boolean weightOver;
        private zz.M1739 speed;
        private boolean speedOver;
        private zz.M1740 height;
        private boolean heightOver;
        private zz.M1741 angle;
        private boolean angleOver;

        public zz.M1734 getSerialName() {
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

        public zz.M1738 getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public zz.M1739 getSpeed() {
            return speed;
        }

        public boolean isSpeedOver() {
            return speedOver;
        }

        public zz.M1740 getHeight() {
            return height;
        }

        public boolean isHeightOver() {
            return heightOver;
        }

        public zz.M1741 getAngle() {
            return angle;
        }

        public boolean isAngleOver() {
            return angleOver;
        }
    }
}
