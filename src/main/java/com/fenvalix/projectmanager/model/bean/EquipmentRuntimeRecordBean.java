package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class EquipmentRuntimeRecordBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends DataBean> data;

        public Collection<? extends DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String localetime;
            private zz.M3392 kw;
            private boolean powerStatus;
            private zz.M3393 kwh;
            private boolean electricityStatus;
            private zz.M3394 aa;
            private boolean currentAStatus;
            private zz.M3395 ba;
            private boolean currentBStatus;
            private zz.M3396 ca;
            private boolean currentCStatus;
            private zz.M3397 av;
            private boolean voltageAStatus;
            private zz.M3398 bv;
            private boolean voltageBStatus;
            private zz.M3399 cv;
            private boolean voltageCStatus;
            private int valve;
            private zz.M3423 total;
            private zz.M3424 speed;
            private String message;

            public String getLocaletime() {
                return localetime;
            }

            public zz.M3392 getKw() {
                return kw;
            }

            public boolean isPowerStatus() {
                return powerStatus;
            }

            public zz.M3393 getKwh() {
                return kwh;
            }

            public boolean isElectricityStatus() {
                return electricityStatus;
            }

            public zz.M3394 getAa() {
                return aa;
            }

            public boolean isCurrentAStatus() {
                return currentAStatus;
            }

            public zz.M3395 getBa() {
                return ba;
            }

            public boolean isCurrentBStatus() {
                return currentBStatus;
            }

            public zz.M3396 getCa() {
                return ca;
            }

            public boolean isCurrentCStatus() {
                return currentCStatus;
            }

            public zz.M3397 getAv() {
                return av;
            }

            public boolean isVoltageAStatus() {
                return voltageAStatus;
            }

            public zz.M3398 getBv() {
                return bv;
            }

            public boolean isVoltageBStatus() {
                return voltageBStatus;
            }

            public zz.M3399 getCv() {
                return cv;
            }

            public boolean isVoltageCStatus() {
                return voltageCStatus;
            }

            public int getValve() {
                return valve;
            }

            public zz.M3423 getTotal() {
                return total;
            }

            public zz.M3424 getSpeed() {
                return speed;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
