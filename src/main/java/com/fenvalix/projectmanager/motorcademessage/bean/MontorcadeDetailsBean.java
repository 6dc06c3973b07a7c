/*
 * Holds one fleet record under body.fleetInfo: a vehicle name, price values, a project id, and the
 * creator and updater names with their times. A list of function entries sits beside it, each
 * carrying only a name. Every value is a String, including prices and times, so callers must parse
 * them before use.
 */
package com.fenvalix.projectmanager.motorcademessage.bean;

import java.util.List;

public class MontorcadeDetailsBean {

    private BodyBean body;
    /**
     * Here function is a list of named entries, while in WorkerData it is a single String.
     */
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
            /**
             * unitprice, valuation and addprice are returned as given; nothing here combines or
             * checks them.
             */
            private String unitprice;
            private String valuation;
            private String addprice;
            private String projectId;
            private String createName;
            private String createat;
            private String updateName;
            private String updateat;

            public String getVehicleName() {
                return vehicleName;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getValuation() {
                return valuation;
            }

            public String getAddprice() {
                return addprice;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateat() {
                return createat;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
