package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveAmountListBean {

    private int total;
    private List<BodyBean> body;

    public int getTotal() {
        return total;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String signedoutdate;
        private String signeddate;
        private String itemBillName;
        private zz.M1113 id;
        private zz.M1114 projectId;
        private zz.M1115 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1312 planquanty;
        private zz.M1313 unit;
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

        public zz.M1113 getId() {
            return id;
        }

        public zz.M1114 getProjectId() {
            return projectId;
        }

        public zz.M1115 getSubmitId() {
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

        public zz.M1312 getPlanquanty() {
            return planquanty;
        }

        public zz.M1313 getUnit() {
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
