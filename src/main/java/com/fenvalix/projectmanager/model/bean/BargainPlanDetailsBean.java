/*
 * Models a nested result in which body wraps one contractPlan record of seven Strings and an int
 * userId. Callers step through body, then contractPlan, then its getters. Any level left unfilled
 * is null, so each step needs a null check before the next.
 */
package com.fenvalix.projectmanager.model.bean;

public class BargainPlanDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private ContractPlanBean contractPlan;

        public ContractPlanBean getContractPlan() {
            return contractPlan;
        }

        public static class ContractPlanBean {

            private String name;
            private String remark;
            private String userName;
            /**
             * type is a raw String, and no set of allowed values is checked here.
             */
            private String type;
            /**
             * signeddate is an unparsed String, so any date format passes through unchanged.
             */
            private String signeddate;
            private String createName;
            private String status;
            /**
             * userId is a primitive, so an absent value reads as 0 rather than null.
             */
            private int userId;

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getUserName() {
                return userName;
            }

            public String getType() {
                return type;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getCreateName() {
                return createName;
            }

            public String getStatus() {
                return status;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
