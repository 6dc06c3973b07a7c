package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveEquipmentListBean {

    private int total;
    private List<BodyBean> body;

    public int getTotal() {
        return total;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String signeddate;
        private String signedoutdate;
        private String name;
        private zz.M1113 id;
        private zz.M1114 projectId;
        private zz.M1086 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1306 billname;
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

        public zz.M1113 getId() {
            return id;
        }

        public zz.M1114 getProjectId() {
            return projectId;
        }

        public zz.M1086 getSubmitId() {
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

        public zz.M1306 getBillname() {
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
