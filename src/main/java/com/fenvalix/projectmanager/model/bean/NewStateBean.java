package com.fenvalix.projectmanager.model.bean;

public class NewStateBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String localetime;
        private zz.M1704 kw;
        private boolean powerStatus;
        private zz.M1705 kwh;
        private boolean electricityStatus;
        private zz.M1706 aa;
        private boolean currentAStatus;
        private zz.M1707 ba;
        private boolean currentBStatus;
        private zz.M1708 ca;
        private boolean currentCStatus;
        private zz.M1709 av;
        private boolean voltageAStatus;
        private zz.M1710 bv;
        private boolean voltageBStatus;
        private zz.M1711 cv;
        private boolean voltageCStatus;
        private int status;
        private int valve;
        private zz.M1759 total;
        private zz.M1760 speed;
        private String message;

        public String getLocaletime() {
            return localetime;
        }

        public zz.M1704 getKw() {
            return kw;
        }

        public boolean isPowerStatus() {
            return powerStatus;
        }

        public zz.M1705 getKwh() {
            return kwh;
        }

        public boolean isElectricityStatus() {
            return electricityStatus;
        }

        public zz.M1706 getAa() {
            return aa;
        }

        public boolean isCurrentAStatus() {
            return currentAStatus;
        }

        public zz.M1707 getBa() {
            return ba;
        }

        public boolean isCurrentBStatus() {
            return currentBStatus;
        }

        public zz.M1708 getCa() {
            return ca;
        }

        public boolean isCurrentCStatus() {
            return currentCStatus;
        }

        public zz.M1709 getAv() {
            return av;
        }

        public boolean isVoltageAStatus() {
            return voltageAStatus;
        }

        public zz.M1710 getBv() {
            return bv;
        }

        public boolean isVoltageBStatus() {
            return voltageBStatus;
        }

        public zz.M1711 getCv() {
            return cv;
        }

        public boolean isVoltageCStatus() {
            return voltageCStatus;
        }

        public int getStatus() {
            return status;
        }

        public int getValve() {
            return valve;
        }

        public zz.M1759 getTotal() {
            return total;
        }

        public zz.M1760 getSpeed() {
            return speed;
        }

        public String getMessage() {
            return message;
        }
    }
}
