/*
 * Carries a total count and a list of vehicle entries. Each entry has the type, capacity, weight,
 * vehicle number and name, ids, a remark, codes, a bill name and a start pile number. All entry
 * fields are Strings that stay null when they are not filled, and body itself may be null.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveCarListBean {

    /**
     * An int that is separate from body and not checked against its size.
     */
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
        /**
         * Text here but a double in ApproveCarDetailsBean, so code that matches the two must parse
         * this one.
         */
        private String realitycapacity;
        private String weight;
        private String vehiclenumber;
        private String vehiclename;
        private String id;
        private String projectId;
        private String submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billname;
        /**
         * Only the start pile number is carried in this list; the detail bean also has endpilenum.
         */
        private String startpilenum;

        public String getType() {
            return type;
        }

        public String getRealitycapacity() {
            return realitycapacity;
        }

        public String getWeight() {
            return weight;
        }

        public String getVehiclenumber() {
            return vehiclenumber;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getSubmitId() {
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
    }
}
