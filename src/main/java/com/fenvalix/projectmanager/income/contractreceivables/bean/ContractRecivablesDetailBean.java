/*
 * Carries the response for one contract receivable: a status code string and a DataBean of string
 * fields, each read through a getter only. The add fragment fills its form from DataBean and
 * formats the contract, declaration and uncollected amounts to two decimals. It keeps projectId,
 * contractId and declareId as the ids of an edited or approved record.
 */
package com.fenvalix.projectmanager.income.contractreceivables.bean;

public class ContractRecivablesDetailBean {

    private String statusCode;
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * advice fills the approval opinion input of the add fragment.
         */
        private String advice;
        /**
         * Relative attachment path, which the add fragment appends to the stored base address.
         */
        private String fileImg;
        private String contractCode;
        private String projectName;
        private String userName;
        private String contractName;
        private String firstParty;
        private String contractMoney;
        /**
         * "1" is read as the completion settlement kind; any other value, null included, is read
         * as the progress payment kind.
         */
        private String declareType;
        private String declareName;
        private String declareMoney;
        private String uncollectedMoney;
        /**
         * The collected amount, put into the input without formatting.
         */
        private String money;
        private String remark;
        private String createAt;
        /**
         * The three ids are kept as strings and replace whatever the pickers held.
         */
        private String projectId;
        private String contractId;
        private String declareId;

        public String getFileImg() {
            return fileImg;
        }

        public String getContractCode() {
            return contractCode;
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

        public String getContractMoney() {
            return contractMoney;
        }

        public String getDeclareType() {
            return declareType;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getDeclareMoney() {
            return declareMoney;
        }

        public String getUncollectedMoney() {
            return uncollectedMoney;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getContractId() {
            return contractId;
        }

        public String getDeclareId() {
            return declareId;
        }

        public String getAdvice() {
            return advice;
        }
    }
}
