/*
 * Models one vehicle result: body wraps a vehicleInformation record, and a function list of
 * FunctionBean entries sits beside body at the top level. The record mixes Strings for names,
 * codes, dimensions and timestamps with ints for oilwear, addhigh, addvolume, carrier and
 * projectId. Callers reach fields through body, then vehicleInformation. An unfilled level reads
 * as null, and an absent int reads as 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarDetails {

    private BodyBean body;
    /**
     * function is a list of objects that each hold one functionName, unlike the single function
     * String in BargainPlanListBean.
     */
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private VehicleInformationBean vehicleInformation;

        public VehicleInformationBean getVehicleInformation() {
            return vehicleInformation;
        }

        public static class VehicleInformationBean {

            private String ownername;
            /**
             * fleetId is a String here, while the vehicle-signing record in CarRecordInfo stores
             * fleetId as an int, so values moved between the two need converting.
             */
            private String fleetId;
            private String vehiclecode;
            private String vehiclename;
            private String vehiclenumber;
            private String vehiclemodels;
            private String drivername;
            private String vehicletype;
            /**
             * deadweight and ratedload are Strings, so comparing loads needs parsing first. A
             * plain string comparison puts "12" before "9.5", because '1' sorts before '9'.
             */
            private String deadweight;
            private String ratedload;
            /**
             * oilwear is an int, so it cannot hold fractional values, and an absent value reads as
             * 0.
             */
            private int oilwear;
            /**
             * The three dimensions and volume are Strings, while addhigh and addvolume below are
             * ints, so combining them needs a parse.
             */
            private String vehiclelong;
            private String vehiclewide;
            private String vehiclehigh;
            private String volume;
            private int addhigh;
            private int addvolume;
            private String overheadinformation;
            private String contractCode;
            private String carrierName;
            /**
             * carrier is an int held alongside the String carrierName, and nothing here keeps the
             * two consistent.
             */
            private int carrier;
            private int projectId;
            /**
             * qrCode is held as a String and is neither generated nor checked here.
             */
            private String qrCode;
            private String createName;
            /**
             * createat and updateat are unparsed Strings, unlike the long time fields in
             * CarRecordsBean.
             */
            private String createat;
            private String updateName;
            private String updateat;

            public String getOwnername() {
                return ownername;
            }

            public String getFleetId() {
                return fleetId;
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

            public String getVehiclemodels() {
                return vehiclemodels;
            }

            public String getDrivername() {
                return drivername;
            }

            public String getVehicletype() {
                return vehicletype;
            }

            public String getDeadweight() {
                return deadweight;
            }

            public String getRatedload() {
                return ratedload;
            }

            public int getOilwear() {
                return oilwear;
            }

            public String getVehiclelong() {
                return vehiclelong;
            }

            public String getVehiclewide() {
                return vehiclewide;
            }

            public String getVehiclehigh() {
                return vehiclehigh;
            }

            public String getVolume() {
                return volume;
            }

            public int getAddhigh() {
                return addhigh;
            }

            public int getAddvolume() {
                return addvolume;
            }

            public String getOverheadinformation() {
                return overheadinformation;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public int getCarrier() {
                return carrier;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getQrCode() {
                return qrCode;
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
