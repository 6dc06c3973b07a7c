package com.fenvalix.projectmanager.model.bean;

public class WarningAnalyzeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String alarmReason;
        private zz.M3504 name;
        private long reasonTime;

        public String getAlarmReason() {
            return alarmReason;
        }

        public zz.M3504 getName() {
            return name;
        }

        public long getReasonTime() {
            return reasonTime;
        }
    }
}
