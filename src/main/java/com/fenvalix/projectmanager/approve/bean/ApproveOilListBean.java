package com.fenvalix.projectmanager.approve.bean;

import java.util.Collection;

public class ApproveOilListBean {

    private int totals;
    private Collection<? extends BodyBean> body;

    public int getTotals() {
        return totals;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int storagetype;
        private zz.M1088 total;
        private String name;
        private zz.M1110 id;
        private zz.M1111 projectId;
        private zz.M1092 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billName;
        private zz.M1314 unit;
        private String startpilenum;

        public int getStoragetype() {
            return storagetype;
        }

        public zz.M1088 getTotal() {
            return total;
        }

        public String getName() {
            return name;
        }

        public zz.M1110 getId() {
            return id;
        }

        public zz.M1111 getProjectId() {
            return projectId;
        }

        public zz.M1092 getSubmitId() {
            return submitId;
        }

        public String getRemark() {
            return remark;
        }

        public String getPricingCode() {
            return pricingCode;
        }

        public String getIndustryTypeCode() {
            return industryTypeCode;
        }

        public String getBillName() {
            return billName;
        }

        public zz.M1314 getUnit() {
            return unit;
        }

        public String getStartpilenum() {
            return startpilenum;
        }
    }
}
