package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveCarListBean {

    private int total;
    private List<BodyBean> body;

    public int getTotal() {
        return total;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String type;
        private zz.M1100 realitycapacity;
        private zz.M1101 weight;
        private zz.M1102 vehiclenumber;
        private String vehiclename;
        private zz.M1113 id;
        private zz.M1114 projectId;
        private zz.M1106 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1319 billname;
        private String startpilenum;

        public String getType() {
            return type;
        }

        public zz.M1100 getRealitycapacity() {
            return realitycapacity;
        }

        public zz.M1101 getWeight() {
            return weight;
        }

        public zz.M1102 getVehiclenumber() {
            return vehiclenumber;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public zz.M1113 getId() {
            return id;
        }

        public zz.M1114 getProjectId() {
            return projectId;
        }

        public zz.M1106 getSubmitId() {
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

        public zz.M1319 getBillname() {
            return billname;
        }

        public String getStartpilenum() {
            return startpilenum;
        }
    }
}
