package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainPlanListBean {

    private BodyBean body;
    private String statusCode;
    private zz.M404 function;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public zz.M404 getFunction() {
        return function;
    }

    public static class FunctionBean {

        private zz.M1305 functionName;

        public zz.M1305 getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private List<ContractPlanListBean> contractPlanList;
        private int total;

        public List<ContractPlanListBean> getContractPlanList() {
            return contractPlanList;
        }

        public int getTotal() {
            return total;
        }

        public static class ContractPlanListBean {

            private String name;
            private zz.M2736 type;
            private String userName;
            private String signeddate;
            private zz.M2739 status;
            private int id;

            public String getName() {
                return name;
            }

            public zz.M2736 getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public zz.M2739 getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }
        }
    }
}
