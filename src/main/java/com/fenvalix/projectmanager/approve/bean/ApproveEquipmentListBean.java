package com.fenvalix.projectmanager.approve.bean;

import java.util.Collection;

public class ApproveEquipmentListBean {

    private int total;
    private Collection<? extends BodyBean> body;

    public int getTotal() {
        return total;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String signeddate;
        private String signedoutdate;
        private String name;
        private zz.M1110 id;
        private zz.M1111 projectId;
        private zz.M1083 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1303 billname;
        private String startpilenum;
        private String endpilenum;

        public String getSigneddate() {
            return signeddate;
        }

        public String getSignedoutdate() {
            return signedoutdate;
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

        public zz.M1083 getSubmitId() {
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

        public zz.M1303 getBillname() {
            return billname;
        }

        public String getStartpilenum() {
            return startpilenum;
        }

        public String getEndpilenum() {
            return endpilenum;
        }
    }
}
