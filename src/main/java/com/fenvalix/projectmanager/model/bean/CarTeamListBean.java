/*
 * Describes a fleet list reply: a status code, a body with fleet rows and a total, and a list of
 * function entries that carry only a name. Access is getter-only, and any reference may be null,
 * so callers should check body, fleetInfos and function before walking them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarTeamListBean {

    private String statusCode;
    private BodyBean body;
    private List<FunctionBean> function;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private List<FleetInfosBean> fleetInfos;
        /**
         * Nothing here ties total to fleetInfos.size().
         */
        private int total;

        public List<FleetInfosBean> getFleetInfos() {
            return fleetInfos;
        }

        public int getTotal() {
            return total;
        }

        public static class FleetInfosBean {

            private int fleetId;
            private String vehicleName;
            /**
             * Unit price and valuation are strings. projectId is a String while fleetId is an int,
             * so comparing ids across beans may need conversion.
             */
            private String unitprice;
            private String valuation;
            private String projectId;

            public int getFleetId() {
                return fleetId;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getValuation() {
                return valuation;
            }

            public String getProjectId() {
                return projectId;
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
