package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveMaterialsListBean {

    private int total;
    private List<BodyBean> body;

    public int getTotal() {
        return total;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int storagetype;
        private zz.M1073 total;
        private String name;
        private zz.M1113 id;
        private zz.M1114 projectId;
        private zz.M1077 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billname;
        private String startpilenum;
        private zz.M1311 unit;

        public int getStoragetype() {
            return storagetype;
        }

        public zz.M1073 getTotal() {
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

        public zz.M1077 getSubmitId() {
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

        public String getBillname() {
            return billname;
        }

        public String getStartpilenum() {
            return startpilenum;
        }

        public zz.M1311 getUnit() {
            return unit;
        }
    }
}
