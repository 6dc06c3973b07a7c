/*
 * Holds the stored settlement record that fills the edit and approve form. Its fields cover the
 * project, contract, file path, name, the four money entries, remark, creation time, reviewer
 * advice and the bill rows. All values are strings except the rows.
 */
package com.fenvalix.projectmanager.income.completionsettlement.bean;

import java.util.List;

public class CompletionSettlementDetailBean {

    private String statusCode;
    /**
     * When this is null, the form returns early and every field keeps its previous content.
     */
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Shown in the approval opinion field.
         */
        private String advice;
        private String projectId;
        private String contractId;
        /**
         * The form turns a null value into "", then joins it to the base URL and takes its last
         * path segment as the file name.
         */
        private String fileImg;
        private String projectName;
        private String userName;
        private String contractName;
        private String firstParty;
        private String declareName;
        /**
         * These amounts go into the edit fields as they are, with no rounding, unlike the
         * uncollected amounts.
         */
        private String money;
        private String otherMoney;
        private String deduction;
        private String fine;
        private String remark;
        private String createAt;
        /**
         * A null list leaves the form with no bill rows.
         */
        private List<WGJSBillAddBean> declareBill;
        private String contractCode;

        public String getProjectId() {
            return projectId;
        }

        public String getContractId() {
            return contractId;
        }

        public String getFileImg() {
            return fileImg;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getUserName() {
            return userName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getMoney() {
            return money;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public String getDeduction() {
            return deduction;
        }

        public String getFine() {
            return fine;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateAt() {
            return createAt;
        }

        public List<WGJSBillAddBean> getDeclareBill() {
            return declareBill;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getAdvice() {
            return advice;
        }
    }
}
