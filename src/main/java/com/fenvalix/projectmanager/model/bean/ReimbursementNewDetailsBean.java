/*
 * Holds a detail reply shaped like ReimbursementDetailRes, but with an advice string on the body
 * and richer fee lines. The top level carries disAgree and a status code. The body carries a
 * BigDecimal total, a state, ids and names for the applicant, approver and department, a remark, a
 * project id, an isShowApproval int and two lists. Attachments reuse
 * ReimbursementDetailRes.BodyBean.FeeReimburseAttachmentBean, while fee lines use the local class,
 * which adds a url, a remark and a useTime to each line.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursementNewDetailsBean {

    private String disAgree;
    private BodyBean body;
    private String statusCode;

    public String getDisAgree() {
        return disAgree;
    }

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private BigDecimal total;
        private String state;
        private int id;
        private int applicantId;
        private String applicantName;
        private String approvalerId;
        private int departId;
        private String advice;
        private String departName;
        private String remark;
        /**
         * This list is typed with the other reply's attachment class, so a change there changes
         * what this list holds.
         */
        private List<ReimbursementDetailRes.BodyBean.FeeReimburseAttachmentBean> feeReimburseAttachment;
        private List<FeeReimburseDetailsListBean> feeReimburseDetailsList;
        private int projectId;
        private int isShowApproval;

        public BigDecimal getTotal() {
            return total;
        }

        public String getState() {
            return state;
        }

        public int getId() {
            return id;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getApprovalerId() {
            return approvalerId;
        }

        public int getDepartId() {
            return departId;
        }

        public String getAdvice() {
            return advice;
        }

        public String getDepartName() {
            return departName;
        }

        public String getRemark() {
            return remark;
        }

        public List<ReimbursementDetailRes.BodyBean.FeeReimburseAttachmentBean> getFeeReimburseAttachment() {
            return feeReimburseAttachment;
        }

        public List<FeeReimburseDetailsListBean> getFeeReimburseDetailsList() {
            return feeReimburseDetailsList;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public static class FeeReimburseDetailsListBean {

            /**
             * Each fee line carries its own url, separate from the body-level attachment list.
             */
            private String url;
            private String purpose;
            private String createAt;
            private int feeTypeId;
            /**
             * Unlike the BigDecimal money in ReimbursementDetailRes, money here is a string, so
             * summing lines into a total needs parsing, for example new BigDecimal("12.50"). That
             * call throws NumberFormatException on non-numeric text and NullPointerException on
             * null.
             */
            private String money;
            private String feeTypeName;
            private String remark;
            private String useTime;

            public String getUrl() {
                return url;
            }

            public String getCreateAt() {
                return createAt;
            }

            public int getFeeTypeId() {
                return feeTypeId;
            }

            public String getMoney() {
                return money;
            }

            public String getFeeTypeName() {
                return feeTypeName;
            }

            public String getRemark() {
                return remark;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getUseTime() {
                return useTime;
            }
        }
    }
}
