package com.fenvalix.projectmanager.approve.bean;

import java.util.Collection;

public class ApproveCarListBean {

    private int total;
    private Collection<? extends BodyBean> body;

    public int getTotal() {
        return total;
    }

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String type;
        private zz.M1097 realitycapacity;
        private zz.M1098 weight;
        private zz.M1099 vehiclenumber;
        private String vehiclename;
        private zz.M1110 id;
        private zz.M1111 projectId;
        private zz.M1103 submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private zz.M1316 billname;
        private String startpilenum;

        public String getType() {
            return type;
        }

        public zz.M1097 getRealitycapacity() {
            return realitycapacity;
        }

        public zz.M1098 getWeight() {
            return weight;
        }

        public zz.M1099 getVehiclenumber() {
            return vehiclenumber;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public zz.M1110 getId() {
            return id;
        }

        public zz.M1111 getProjectId() {
            return projectId;
        }

        public zz.M1103 getSubmitId() {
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

        public zz.M1316 getBillname() {
            return billname;
        }

        public String getStartpilenum() {
            return startpilenum;
        }
    }
}
