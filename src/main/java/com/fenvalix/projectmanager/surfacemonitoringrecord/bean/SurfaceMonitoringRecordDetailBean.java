/*
 * Holds one surface-monitoring record's details, reached through getBody(). The fields are private
 * with getters only and no setters or constructor, so they can only be filled reflectively, as a
 * JSON mapper does.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.bean;

public class SurfaceMonitoringRecordDetailBean {

    /**
     * Null until filled, and getBody returns it as it is, so callers must check it before reading
     * a field.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * All measurement fields, from initValue through settlementAmountTotal, are kept as text. Code
     * that computes with them must parse them and handle null or non-numeric values.
     */
    public static class BodyBean {

        private String projectName;
        private String companyName;
        private String serialNo;
        private String measurePoint;
        private String mileage;
        private String initTime;
        private String initValue;
        private String beforeValue;
        private String thisValue;
        private String settlementAmount;
        private String speed;
        private String settlementAmountTotal;
        private String remark;
        private String recordTime;
        private String createName;
        private String updateName;
        private String updateAt;
        /**
         * The only numeric field; when no value is filled in, it stays at 0.
         */
        private int projectId;

        public String getProjectName() {
            return projectName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getMeasurePoint() {
            return measurePoint;
        }

        public String getMileage() {
            return mileage;
        }

        public String getInitTime() {
            return initTime;
        }

        public String getInitValue() {
            return initValue;
        }

        public String getBeforeValue() {
            return beforeValue;
        }

        public String getThisValue() {
            return thisValue;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        public String getSpeed() {
            return speed;
        }

        public String getSettlementAmountTotal() {
            return settlementAmountTotal;
        }

        public String getRemark() {
            return remark;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getCreateName() {
            return createName;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public int getProjectId() {
            return projectId;
        }
    }
}
