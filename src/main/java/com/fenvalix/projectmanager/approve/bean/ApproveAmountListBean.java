package com.fenvalix.projectmanager.approve.bean;

import java.util.Collection;

public class ApproveAmountListBean {

    private int total;
    private Collection<? extends BodyBean> body;

    public int getTotal() {
        return total;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String signedoutdate;
        private String signeddate;
        private String itemBillName;
        private zz.M1110 id;
        private zz.M1111 projectId;
        private zz.M1112 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1309 planquanty;
        private zz.M1310 unit;
        private String startpilenum;
        private String endpilenum;

        public String getSignedoutdate() {
            return signedoutdate;
        }

        public String getSigneddate() {
            return signeddate;
        }

        public String getItemBillName() {
            return itemBillName;
        }

        public zz.M1110 getId() {
            return id;
        }

        public zz.M1111 getProjectId() {
            return projectId;
        }

        public zz.M1112 getSubmitId() {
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

        public zz.M1309 getPlanquanty() {
            return planquanty;
        }

        public zz.M1310 getUnit() {
            return unit;
        }

        public String getStartpilenum() {
            return startpilenum;
        }

        public String getEndpilenum() {
            return endpilenum;
        }
    }
}
