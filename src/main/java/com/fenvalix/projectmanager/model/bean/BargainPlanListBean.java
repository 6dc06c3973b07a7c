package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainPlanListBean {

    private BodyBean body;
    private String statusCode;
    private zz.M400 function;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public zz.M400 getFunction() {
        return function;
    }

    public static class FunctionBean {

        private zz.M1302 functionName;

        public zz.M1302 getFunctionName() {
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
            private zz.M2740 type;
            private String userName;
            private String signeddate;
            private zz.M2743 status;
            private int id;

            public String getName() {
                return name;
            }

            public zz.M2740 getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public zz.M2743 getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }
        }
    }
}
