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
            private zz.M3388 kw;
            private boolean powerStatus;
            private zz.M3389 kwh;
            private boolean electricityStatus;
            private zz.M3390 aa;
            private boolean currentAStatus;
            private zz.M3391 ba;
            private boolean currentBStatus;
            private zz.M3392 ca;
            private boolean currentCStatus;
            private zz.M3393 av;
            private boolean voltageAStatus;
            private zz.M3394 bv;
            private boolean voltageBStatus;
            private zz.M3395 cv;
            private boolean voltageCStatus;
            private int valve;
            private zz.M3420 total;
            private zz.M3421 speed;
            private String message;

            public String getLocaletime() {
                return localetime;
            }

            public zz.M3388 getKw() {
                return kw;
            }

            public boolean isPowerStatus() {
                return powerStatus;
            }

            public zz.M3389 getKwh() {
                return kwh;
            }

            public boolean isElectricityStatus() {
                return electricityStatus;
            }

            public zz.M3390 getAa() {
                return aa;
            }

            public boolean isCurrentAStatus() {
                return currentAStatus;
            }

            public zz.M3391 getBa() {
                return ba;
            }

            public boolean isCurrentBStatus() {
                return currentBStatus;
            }

            public zz.M3392 getCa() {
                return ca;
            }

            public boolean isCurrentCStatus() {
                return currentCStatus;
            }

            public zz.M3393 getAv() {
                return av;
            }

            public boolean isVoltageAStatus() {
                return voltageAStatus;
            }

            public zz.M3394 getBv() {
                return bv;
            }

            public boolean isVoltageBStatus() {
                return voltageBStatus;
            }

            public zz.M3395 getCv() {
                return cv;
            }

            public boolean isVoltageCStatus() {
                return voltageCStatus;
            }

            public int getValve() {
                return valve;
            }

            public zz.M3420 getTotal() {
                return total;
            }

            public zz.M3421 getSpeed() {
                return speed;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
