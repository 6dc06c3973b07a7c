package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String serialNo;
        private zz.M1639 weight;
        private boolean weightOver;
        private zz.M1640 remainBattery;
        private boolean remainBatteryOver;
        private zz.M1641 status;
        private List<SteelWiresBean> steelWires;

        public String getSerialNo() {
            return serialNo;
        }

        public zz.M1639 getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public zz.M1640 getRemainBattery() {
            return remainBattery;
        }

        public boolean isRemainBatteryOver() {
            return remainBatteryOver;
        }

        public zz.M1641 getStatus() {
            return status;
        }

        public List<SteelWiresBean> getSteelWires() {
            return steelWires;
        }

        public static class SteelWiresBean {

            private zz.M3373 type;
            private zz.M3374 weight;
            private zz.M3375 remainBattery;
            private boolean weightOver;
            private boolean remainBatteryOver;

            public zz.M3373 getType() {
                return type;
            }

            public zz.M3374 getWeight() {
                return weight;
            }

            public zz.M3375 getRemainBattery() {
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
