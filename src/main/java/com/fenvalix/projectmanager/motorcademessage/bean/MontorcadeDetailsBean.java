package com.fenvalix.projectmanager.motorcademessage.bean;

import java.util.List;

public class MontorcadeDetailsBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private FleetInfoBean fleetInfo;

        public FleetInfoBean getFleetInfo() {
            return fleetInfo;
        }

        public static class FleetInfoBean {

            private String vehicleName;
            private zz.M3347 unitprice;
            private zz.M3348 valuation;
            private zz.M3349 addprice;
            private zz.M3684 projectId;
            private zz.M3685 createName;
            private zz.M3686 createat;
            private zz.M3687 updateName;
            private zz.M3688 updateat;

            public String getVehicleName() {
                return vehicleName;
            }

            public zz.M3347 getUnitprice() {
                return unitprice;
            }

            public zz.M3348 getValuation() {
                return valuation;
            }

            public zz.M3349 getAddprice() {
                return addprice;
            }

            public zz.M3684 getProjectId() {
                return projectId;
            }

            public zz.M3685 getCreateName() {
                return createName;
            }

            public zz.M3686 getCreateat() {
                return createat;
            }

            public zz.M3687 getUpdateName() {
                return updateName;
            }

            public zz.M3688 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1588 functionName;

        public zz.M1588 getFunctionName() {
            return functionName;
        }
    }
}
