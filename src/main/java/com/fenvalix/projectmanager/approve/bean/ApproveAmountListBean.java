/*
 * Carries a total count and a list of amount entries. Each entry has sign-in and sign-out dates, a
 * bill item name, several ids, a remark, pricing and industry type codes, a planned quantity with
 * its unit, and start and end pile numbers. There are only getters, so the fields get their values
 * from whatever builds the object. A field that is never filled stays null, or 0 for total.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveAmountListBean {

    /**
     * total is an int held apart from body; nothing here ties it to body.size(), so the two can
     * differ.
     */
    private int total;
    /**
     * Null when absent, so check it before iterating.
     */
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
        private String id;
        private String projectId;
        private String submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        /**
         * planquanty is text, so it must be parsed before any arithmetic; Double.parseDouble
         * throws NumberFormatException on an empty or non-numeric value, while "12.5" parses to
         * 12.5.
         */
        private String planquanty;
        private String unit;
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

        public String getPlanquanty() {
            return planquanty;
        }

        public String getUnit() {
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
