/*
 * Carries a total count and a list of worker entries. Each entry has sign-in and sign-out dates, a
 * name, ids, a remark, codes, a bill name, a sign type and start and end pile numbers. Only
 * getters are defined, so unfilled fields stay null, or 0 for the int fields.
 */
package com.fenvalix.projectmanager.approve.bean;

import java.util.List;

public class ApproveWorkerListBean {

    /**
     * An int kept apart from body and not checked against its size.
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

        private String signeddate;
        private String signedoutdate;
        private String name;
        private String id;
        private String projectId;
        private String submitId;
        private String remark;
        private String pricingCode;
        private String industryTypeCode;
        private String billname;
        /**
         * An int that defaults to 0, unlike the String fields around it that default to null.
         */
        private int signedtype;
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

        public int getSignedtype() {
            return signedtype;
        }

        public String getStartpilenum() {
            return startpilenum;
        }

        public String getEndpilenum() {
            return endpilenum;
        }
    }
}
