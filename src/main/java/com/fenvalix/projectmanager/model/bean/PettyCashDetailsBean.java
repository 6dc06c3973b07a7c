/*
 * One petty cash record under body: applicant and approver by int id, the owning department and
 * project by id and name, a reason, amount, use date, remark and opinion text. Only getters exist,
 * so callers can read but not change the values; ints default to 0 and text to null when absent.
 */
package com.fenvalix.projectmanager.model.bean;

public class PettyCashDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * state is free text, and this class defines no set of allowed values.
         */
        private String state;
        private int approvalerId;
        private int applicantId;
        private int id;
        private int belongId;
        private int departId;
        private int projectId;
        private String billCode;
        private String departName;
        private String createName;
        private String projectName;
        private String cause;
        /**
         * money is a double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004,
         * which shows up when several records are summed.
         */
        private double money;
        private String useDate;
        private String remark;
        private String upOpinion;

        public String getState() {
            return state;
        }

        public int getApprovalerId() {
            return approvalerId;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public int getId() {
            return id;
        }

        public int getBelongId() {
            return belongId;
        }

        public int getDepartId() {
            return departId;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getBillCode() {
            return billCode;
        }

        public String getDepartName() {
            return departName;
        }

        public String getCreateName() {
            return createName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCause() {
            return cause;
        }

        public double getMoney() {
            return money;
        }

        public String getUseDate() {
            return useDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getUpOpinion() {
            return upOpinion;
        }
    }
}
