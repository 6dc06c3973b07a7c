package com.fenvalix.projectmanager.approve.bean;

import java.util.Collection;

public class ApproveMaterialsListBean {

    private int total;
    private Collection<? extends BodyBean> body;

    public int getTotal() {
        return total;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int storagetype;
        private zz.M1070 total;
        private String name;
        private zz.M1110 id;
        private zz.M1111 projectId;
        private zz.M1074 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billname;
        private String startpilenum;
        private zz.M1308 unit;

        public int getStoragetype() {
            return storagetype;
        }

        public zz.M1070 getTotal() {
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

        public zz.M1074 getSubmitId() {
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

        public zz.M1308 getUnit() {
            return unit;
        }
    }
}
