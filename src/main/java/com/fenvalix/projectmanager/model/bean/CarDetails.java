package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarDetails {

    private BodyBean body;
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
            private zz.M2234 fleetId;
            private String vehiclecode;
            private String vehiclename;
            private String vehiclenumber;
            private String vehiclemodels;
            private String drivername;
            private String vehicletype;
            private String deadweight;
            private String ratedload;
            private int oilwear;
            private zz.M2295 vehiclelong;
            private zz.M2296 vehiclewide;
            private zz.M2297 vehiclehigh;
            private zz.M2298 volume;
            private int addhigh;
            private int addvolume;
            private String overheadinformation;
            private String contractCode;
            private String carrierName;
            private int carrier;
            private int projectId;
            private String qrCode;
            private zz.M3680 createName;
            private zz.M3681 createat;
            private zz.M3682 updateName;
            private zz.M3683 updateat;

            public String getOwnername() {
                return ownername;
            }

            public zz.M2234 getFleetId() {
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

            public zz.M2295 getVehiclelong() {
                return vehiclelong;
            }

            public zz.M2296 getVehiclewide() {
                return vehiclewide;
            }

            public zz.M2297 getVehiclehigh() {
                return vehiclehigh;
            }

            public zz.M2298 getVolume() {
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

            public zz.M3680 getCreateName() {
                return createName;
            }

            public zz.M3681 getCreateat() {
                return createat;
            }

            public zz.M3682 getUpdateName() {
                return updateName;
            }

            public zz.M3683 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1062 functionName;

        public zz.M1062 getFunctionName() {
            return functionName;
        }
    }
}
