/*
 * Read-only details of one reimbursement. The outer object carries a status code and a disAgree
 * string next to body. body holds the amount as a BigDecimal, applicant, department and fee-type
 * data, a list of detail rows and a list of FileModels. int fields read 0 when unset, and every
 * other field reads null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class NewReimbursementDetailsBean {

    /**
     * disAgree sits on the outer object, not in body, so it can be read even when getBody() is
     * null.
     */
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
         * total is a BigDecimal, unlike the String totals in the other beans, so sums must use
         * add() and keep exact decimals. For example, 0.1 added to 0.2 gives exactly 0.3.
         */
        private BigDecimal total;
        private String state;
        private String id;
        /**
         * applicantId and departId are ints, but approvalerId and id are Strings, so ids from this
         * class cannot be compared across fields without a conversion.
         */
        private int applicantId;
        private String applicantName;
        private String approvalerId;
        private int departId;
        private String advice;
        private String departName;
        /**
         * This field names the package-level FeeReimburseDetailsListBean by its full name, so its
         * elements are not of the nested BodyBean.FeeReimburseDetailsListBean type declared below.
         */
        private List<com.fenvalix.projectmanager.model.bean.FeeReimburseDetailsListBean> feeReimburseDetailsList;
        private int projectId;
        /**
         * isShowApproval is an int here, while NewHomeDataDirectFeesListBean holds a field of the
         * same name as a String.
         */
        private int isShowApproval;
        private String documentCode;
        private String title;
        private String subTitle;
        private String feeTypeName;
        private String useTime;
        private String payType;
        private List<FileModels> fileModels;
        /**
         * title_id and title are separate fields. getTitle_id returns only the former.
         */
        private String title_id;
        private int feeTypeId;

        public BigDecimal getTotal() {
            return total;
        }

        public String getState() {
            return state;
        }

        public String getId() {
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

        public List<com.fenvalix.projectmanager.model.bean.FeeReimburseDetailsListBean> getFeeReimburseDetailsList() {
            return feeReimburseDetailsList;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public String getDocumentCode() {
            return documentCode;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getPayType() {
            return payType;
        }

        public List<FileModels> getFileModels() {
            return fileModels;
        }

        public String getTitle_id() {
            return title_id;
        }

        public int getFeeTypeId() {
            return feeTypeId;
        }

        /**
         * Declares no members. The list field above refers to the package-level type of the same
         * simple name instead.
         */
        public static class FeeReimburseDetailsListBean {
        }
    }
}
