/*
 * Models a statistics result: statusCode sits beside a body that wraps one vehicleSigned record of
 * vehicle, project, contract, fleet and search-range details. It shares field names with the
 * record in CarRecordInfo but is a separate, smaller class and is not Serializable. Objects of the
 * two types cannot stand in for each other.
 */
package com.fenvalix.projectmanager.model.bean;

public class CarStatisticsInfo {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private VehicleSignedBean vehicleSigned;

        public VehicleSignedBean getVehicleSigned() {
            return vehicleSigned;
        }

        public static class VehicleSignedBean {

            private String vehiclecode;
            private String projectName;
            private String vehiclename;
            private String vehiclenumber;
            /**
             * realitycapacity and transportprice are Strings, so no numeric validation happens
             * here.
             */
            private String realitycapacity;
            private String transportprice;
            private String contractCode;
            /**
             * searchStartTime and searchEndTime are longs here, while signeddate in CarRecordInfo
             * is a String, so time values need converting between the two.
             */
            private long searchStartTime;
            private long searchEndTime;
            /**
             * tranportTimes is a String, so using it in arithmetic needs parsing first.
             */
            private String tranportTimes;
            private String fleetName;

            public String getVehiclecode() {
                return vehiclecode;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getRealitycapacity() {
                return realitycapacity;
            }

            public String getTransportprice() {
                return transportprice;
            }

            public String getContractCode() {
                return contractCode;
            }

            public long getSearchStartTime() {
                return searchStartTime;
            }

            public long getSearchEndTime() {
                return searchEndTime;
            }

            public String getTranportTimes() {
                return tranportTimes;
            }

            public String getFleetName() {
                return fleetName;
            }
        }
    }
}
