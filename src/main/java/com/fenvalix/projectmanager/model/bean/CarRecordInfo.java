/*
 * Models one vehicle-signing record under body, then vehicleSigned, with receipt, vehicle, load,
 * haul, project, fleet, location, dump and approval details. All three classes implement
 * Serializable, so the whole result can pass through Java serialization as one object graph.
 * Fields are read through getters only. An unfilled object reads as null, a missing int as 0, a
 * missing double as 0.0 and a missing boolean as false.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class CarRecordInfo implements Serializable {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private VehicleSignedBean vehicleSigned;

        public VehicleSignedBean getVehicleSigned() {
            return vehicleSigned;
        }

        /**
         * Java serialization of this record works because every field is a String or a primitive.
         */
        public static class VehicleSignedBean implements Serializable {

            private String receiptnumber;
            private String vehiclecode;
            private String vehiclename;
            private String vehiclenumber;
            /**
             * type is a raw String, and no set of allowed values is checked.
             */
            private String type;
            private String ratedload;
            /**
             * ratedload, realitycapacity, weight, hauldistance and transportprice are all Strings,
             * so any product of them needs parsing first. For example, "12" times "3.5" gives 42
             * only once both are parsed.
             */
            private String realitycapacity;
            private String weight;
            private String hauldistance;
            private String transportprice;
            private String signeddate;
            private String signedaddress;
            private String userName;
            private String projectName;
            private String itemName;
            /**
             * startpilenum and endpilenum are independent Strings, and nothing here orders them.
             */
            private String startpilenum;
            private String endpilenum;
            private String addinfo;
            /**
             * projectId, fleetId, buildDepartId, vehicleId, createby and id are ints, so a missing
             * id cannot be told apart from 0.
             */
            private int projectId;
            private int fleetId;
            private String fleetName;
            private int buildDepartId;
            /**
             * latitude and longitude are doubles that default to 0.0, so a record without a
             * position reads as the point 0.0, 0.0.
             */
            private double latitude;
            private double longitude;
            /**
             * roll and signway are ints with no range check here.
             */
            private int roll;
            /**
             * dumpId is a String, while the other ids in this record are ints.
             */
            private String dumpId;
            private String dumpName;
            private String contractCode;
            private int signway;
            private int vehicleId;
            private int createby;
            private int id;
            /**
             * approves is a boolean read through isApproves, following the JavaBeans is-prefix for
             * booleans, and it reads false when missing.
             */
            private boolean approves;
            /**
             * approvestatus is a separate String, and nothing here keeps it consistent with
             * approves.
             */
            private String approvestatus;

            public String getReceiptnumber() {
                return receiptnumber;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getType() {
                return type;
            }

            public String getRatedload() {
                return ratedload;
            }

            public String getRealitycapacity() {
                return realitycapacity;
            }

            public String getWeight() {
                return weight;
            }

            public String getHauldistance() {
                return hauldistance;
            }

            public String getTransportprice() {
                return transportprice;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getSignedaddress() {
                return signedaddress;
            }

            public String getUserName() {
                return userName;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getItemName() {
                return itemName;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public String getEndpilenum() {
                return endpilenum;
            }

            public String getAddinfo() {
                return addinfo;
            }

            public int getProjectId() {
                return projectId;
            }

            public int getFleetId() {
                return fleetId;
            }

            public String getFleetName() {
                return fleetName;
            }

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getRoll() {
                return roll;
            }

            public String getDumpId() {
                return dumpId;
            }

            public String getDumpName() {
                return dumpName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public int getSignway() {
                return signway;
            }

            public int getVehicleId() {
                return vehicleId;
            }

            public int getCreateby() {
                return createby;
            }

            public int getId() {
                return id;
            }

            public boolean isApproves() {
                return approves;
            }

            public String getApprovestatus() {
                return approvestatus;
            }
        }
    }
}
