/*
 * Response shape for one change-of-visa record: a status code plus one DataBean whose string
 * fields are only read, never set, by the shown code. Both fragments fill their forms from
 * DataBean, and both treat a null data as nothing to show. The amount is kept as text, and the
 * detail fragment parses it with Double.parseDouble to show it in capitals.
 */
package com.fenvalix.projectmanager.income.changeofvisa.bean;

public class ChangeOfVisaDetailBean {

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
         * The approver's opinion, which the add fragment puts into its opinion field.
         */
        private String advice;
        private String projectId;
        private String contractId;
        private String changeCode;
        private String projectName;
        private String userName;
        private String contractName;
        private String changeName;
        private String changeCause;
        /**
         * Text, not a number, so a blank or malformed amount only fails where a caller parses it.
         */
        private String changeMoney;
        private String createAt;
        private String remark;

        public String getProjectId() {
            return projectId;
        }

        public String getContractId() {
            return contractId;
        }

        public String getChangeCode() {
            return changeCode;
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

        public String getChangeName() {
            return changeName;
        }

        public String getChangeCause() {
            return changeCause;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdvice() {
            return advice;
        }
    }
}
