package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveOilListBean {

    private int totals;
    private List<BodyBean> body;

    public int getTotals() {
        return totals;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int storagetype;
        private zz.M1091 total;
        private String name;
        private zz.M1113 id;
        private zz.M1114 projectId;
        private zz.M1095 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billName;
        private zz.M1317 unit;
        private String startpilenum;

        public int getStoragetype() {
            return storagetype;
        }

        public zz.M1091 getTotal() {
            return total;
        }

        public String getName() {
            return name;
        }

        public zz.M1113 getId() {
            return id;
        }

        public zz.M1114 getProjectId() {
            return projectId;
        }

        public zz.M1095 getSubmitId() {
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

        public zz.M1317 getUnit() {
            return unit;
        }

        public String getStartpilenum() {
            return startpilenum;
        }
    }
}
