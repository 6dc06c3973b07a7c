/*
 * Holds a reimbursement detail reply: a top-level disAgree string and status code around a body.
 * The body gathers a total, a state, ids and names for the applicant, approver, department and
 * project, a remark, an isShowApproval int and two lists. One list holds attachment URLs; the
 * other holds fee lines, each with a date, a fee type, money and a purpose. Amounts use
 * BigDecimal, so totals and line money keep exact decimal values.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursementDetailRes {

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

        /**
         * The total is a separate field, and nothing here sums the money in
         * feeReimburseDetailsList into it, so the two may disagree. Compare BigDecimal values with
         * compareTo, because equals also checks scale: 2.0 and 2.00 are not equal.
         */
        private BigDecimal total;
        private String state;
        private int id;
        private int applicantId;
        private String applicantName;
        /**
         * approvalerId is a String, while applicantId and departId are ints, so matching them
         * against each other needs a conversion.
         */
        private String approvalerId;
        private int departId;
        private String departName;
        private List<FeeReimburseAttachmentBean> feeReimburseAttachment;
        private List<FeeReimburseDetailsListBean> feeReimburseDetailsList;
        private int projectId;
        private String remark;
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

        public String getDepartName() {
            return departName;
        }

        public List<FeeReimburseAttachmentBean> getFeeReimburseAttachment() {
            return feeReimburseAttachment;
        }

        public List<FeeReimburseDetailsListBean> getFeeReimburseDetailsList() {
            return feeReimburseDetailsList;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        /**
         * ReimbursementNewDetailsBean also uses this as its attachment type, so its fields serve
         * both replies.
         */
        public static class FeeReimburseAttachmentBean {

            private String attachmentUrl;

            public String getAttachmentUrl() {
                return attachmentUrl;
            }
        }

        public static class FeeReimburseDetailsListBean {

            private String createAt;
            private int feeTypeId;
            private BigDecimal money;
            private String feeTypeName;
            private String purpose;

            public String getCreateAt() {
                return createAt;
            }

            public int getFeeTypeId() {
                return feeTypeId;
            }

            public BigDecimal getMoney() {
                return money;
            }

            public String getFeeTypeName() {
                return feeTypeName;
            }

            public String getPurpose() {
                return purpose;
            }
        }
    }
}
