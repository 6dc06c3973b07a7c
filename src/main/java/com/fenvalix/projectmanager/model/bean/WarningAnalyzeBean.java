/*
 * Wraps one alarm entry with a reason, a name and a reasonTime stored as a long.
 */
package com.fenvalix.projectmanager.model.bean;

public class WarningAnalyzeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String alarmReason;
        private String name;
        /**
         * reasonTime is a long whose unit this class does not define.
         */
        private long reasonTime;

        public String getAlarmReason() {
            return alarmReason;
        }

        public String getName() {
            return name;
        }

        public long getReasonTime() {
            return reasonTime;
        }
    }
}
