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
            private zz.M3351 unitprice;
            private zz.M3352 valuation;
            private zz.M3353 addprice;
            private zz.M3687 projectId;
            private zz.M3688 createName;
            private zz.M3689 createat;
            private zz.M3690 updateName;
            private zz.M3691 updateat;

            public String getVehicleName() {
                return vehicleName;
            }

            public zz.M3351 getUnitprice() {
                return unitprice;
            }

            public zz.M3352 getValuation() {
                return valuation;
            }

            public zz.M3353 getAddprice() {
                return addprice;
            }

            public zz.M3687 getProjectId() {
                return projectId;
            }

            public zz.M3688 getCreateName() {
                return createName;
            }

            public zz.M3689 getCreateat() {
                return createat;
            }

            public zz.M3690 getUpdateName() {
                return updateName;
            }

            public zz.M3691 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1585 functionName;

        public zz.M1585 getFunctionName() {
            return functionName;
        }
    }
}
