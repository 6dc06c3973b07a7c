/*
 * Models a list result in which statusCode and function Strings sit beside a body. The body holds
 * the contractPlanList entries and an int total. Each entry carries five Strings and an int id.
 * Fields have only getters, so they stay null or 0 unless filled reflectively.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainPlanListBean {

    private BodyBean body;
    /**
     * statusCode is a String, so any check against it must compare strings rather than numbers.
     */
    private String statusCode;
    private String function;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getFunction() {
        return function;
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private List<ContractPlanListBean> contractPlanList;
        /**
         * total comes separately from contractPlanList and is never checked against its size.
         */
        private int total;

        public List<ContractPlanListBean> getContractPlanList() {
            return contractPlanList;
        }

        public int getTotal() {
            return total;
        }

        public static class ContractPlanListBean {

            private String name;
            private String type;
            private String userName;
            private String signeddate;
            private String status;
            /**
             * id is the only numeric field of an entry, and an absent id reads as 0.
             */
            private int id;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }
        }
    }
}
