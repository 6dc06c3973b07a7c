package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String serialNo;
        private zz.M1642 weight;
        private boolean weightOver;
        private zz.M1643 remainBattery;
        private boolean remainBatteryOver;
        private zz.M1644 status;
        private List<SteelWiresBean> steelWires;

        public String getSerialNo() {
            return serialNo;
        }

        public zz.M1642 getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public zz.M1643 getRemainBattery() {
            return remainBattery;
        }

        public boolean isRemainBatteryOver() {
            return remainBatteryOver;
        }

        public zz.M1644 getStatus() {
            return status;
        }

        public List<SteelWiresBean> getSteelWires() {
            return steelWires;
        }

        public static class SteelWiresBean {

            private zz.M3369 type;
            private zz.M3370 weight;
            private zz.M3371 remainBattery;
            private boolean weightOver;
            private boolean remainBatteryOver;

            public zz.M3369 getType() {
                return type;
            }

            public zz.M3370 getWeight() {
                return weight;
            }

            public zz.M3371 getRemainBattery() {
                return remainBattery;
            }

            public boolean isWeightOver() {
                return weightOver;
            }

            public boolean isRemainBatteryOver() {
                return remainBatteryOver;
            }
        }
    }
}
