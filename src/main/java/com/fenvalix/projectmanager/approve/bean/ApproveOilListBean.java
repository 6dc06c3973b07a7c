/*
 * Carries a count and a list of oil entries, each with a storage type, an amount, a name, ids, a
 * remark, codes, a bill name, a unit and a start pile number. The entry fields match the materials
 * bean, but the count and bill name are spelled differently.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveOilListBean {

    /**
     * Named totals here rather than total, so code shared with the other list beans must call
     * getTotals.
     */
    private int totals;
    private List<BodyBean> body;

    public int getTotals() {
        return totals;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int storagetype;
        private String total;
        private String name;
        private String id;
        private String projectId;
        private String submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        /**
         * Spelled billName here, with a capital N, while the other list beans use billname.
         */
        private String billName;
        private String unit;
        private String startpilenum;

        public int getStoragetype() {
            return storagetype;
        }

        public String getTotal() {
            return total;
        }

        public String getName() {
            return name;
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

        public String getBillName() {
            return billName;
        }

        public String getUnit() {
            return unit;
        }

        public String getStartpilenum() {
            return startpilenum;
        }
    }
}
