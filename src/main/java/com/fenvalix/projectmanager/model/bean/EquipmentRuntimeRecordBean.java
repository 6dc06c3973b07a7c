/*
 * Holds a list of runtime records under body. Each record has a local time, several readings kept
 * as strings, a boolean status next to most of them, an int valve value, and total, speed and
 * message text. The readings and their statuses are independent fields; nothing here derives a
 * status from a reading.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EquipmentRuntimeRecordBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String localetime;
            /**
             * kw and kwh are declared next to powerStatus and electricityStatus. aa, ba and ca sit
             * next to the current A, B and C statuses, and av, bv and cv next to the voltage A, B
             * and C statuses.
             */
            private String kw;
            /**
             * Status flags default to false when unset, so an absent status reads the same as an
             * explicit false.
             */
            private boolean powerStatus;
            private String kwh;
            private boolean electricityStatus;
            private String aa;
            private boolean currentAStatus;
            private String ba;
            private boolean currentBStatus;
            private String ca;
            private boolean currentCStatus;
            private String av;
            private boolean voltageAStatus;
            private String bv;
            private boolean voltageBStatus;
            private String cv;
            private boolean voltageCStatus;
            /**
             * valve is an int, so a missing value reads as 0.
             */
            private int valve;
            /**
             * total, speed and message have no status flag of their own.
             */
            private String total;
            private String speed;
            private String message;

            public String getLocaletime() {
                return localetime;
            }

            public String getKw() {
                return kw;
            }

            /**
             * Boolean accessors here use the is prefix, so property-based tools see them as
             * powerStatus and so on.
             */
            public boolean isPowerStatus() {
                return powerStatus;
            }

            public String getKwh() {
                return kwh;
            }

            public boolean isElectricityStatus() {
                return electricityStatus;
            }

            public String getAa() {
                return aa;
            }

            public boolean isCurrentAStatus() {
                return currentAStatus;
            }

            public String getBa() {
                return ba;
            }

            public boolean isCurrentBStatus() {
                return currentBStatus;
            }

            public String getCa() {
                return ca;
            }

            public boolean isCurrentCStatus() {
                return currentCStatus;
            }

            public String getAv() {
                return av;
            }

            public boolean isVoltageAStatus() {
                return voltageAStatus;
            }

            public String getBv() {
                return bv;
            }

            public boolean isVoltageBStatus() {
                return voltageBStatus;
            }

            public String getCv() {
                return cv;
            }

            public boolean isVoltageCStatus() {
                return voltageCStatus;
            }

            public int getValve() {
                return valve;
            }

            public String getTotal() {
                return total;
            }

            public String getSpeed() {
                return speed;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
