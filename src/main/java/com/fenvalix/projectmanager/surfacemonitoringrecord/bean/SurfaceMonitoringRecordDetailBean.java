package com.fenvalix.projectmanager.surfacemonitoringrecord.bean;

public class SurfaceMonitoringRecordDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String projectName;
        private String companyName;
        private String serialNo;
        private String measurePoint;
        private zz.M3436 mileage;
        private String initTime;
        private zz.M3438 initValue;
        private zz.M3439 beforeValue;
        private zz.M3440 thisValue;
        private zz.M3441 settlementAmount;
        private zz.M3442 speed;
        private zz.M3443 settlementAmountTotal;
        private String remark;
        private String recordTime;
        private String createName;
        private String updateName;
        private String updateAt;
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

        public zz.M3436 getMileage() {
            return mileage;
        }

        public String getInitTime() {
            return initTime;
        }

        public zz.M3438 getInitValue() {
            return initValue;
        }

        public zz.M3439 getBeforeValue() {
            return beforeValue;
        }

        public zz.M3440 getThisValue() {
            return thisValue;
        }

        public zz.M3441 getSettlementAmount() {
            return settlementAmount;
        }

        public zz.M3442 getSpeed() {
            return speed;
        }

        public zz.M3443 getSettlementAmountTotal() {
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
