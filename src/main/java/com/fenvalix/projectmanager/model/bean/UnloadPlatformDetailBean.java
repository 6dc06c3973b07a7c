/*
 * Models one unload platform reading: serial number, weight, remaining battery and status. Weight
 * and battery are each paired with a boolean Over flag. A list of steel wire entries carries each
 * wire's own weight, battery and flags. All values are read-only strings and booleans, and nothing
 * here compares a reading to its flag.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnloadPlatformDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String serialNo;
        private String weight;
        private boolean weightOver;
        private String remainBattery;
        private boolean remainBatteryOver;
        private String status;
        /**
         * Null or empty when no wire entries were filled in, so callers check before iterating.
         */
        private List<SteelWiresBean> steelWires;

        public String getSerialNo() {
            return serialNo;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isWeightOver() {
            return weightOver;
        }

        public String getRemainBattery() {
            return remainBattery;
        }

        public boolean isRemainBatteryOver() {
            return remainBatteryOver;
        }

        public String getStatus() {
            return status;
        }

        public List<SteelWiresBean> getSteelWires() {
            return steelWires;
        }

        /**
         * Each wire repeats the platform's weight and battery fields with its own flags, and
         * entries are told apart by type.
         */
        public static class SteelWiresBean {

            private String type;
            private String weight;
            private String remainBattery;
            private boolean weightOver;
            private boolean remainBatteryOver;

            public String getType() {
                return type;
            }

            public String getWeight() {
                return weight;
            }

            public String getRemainBattery() {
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
