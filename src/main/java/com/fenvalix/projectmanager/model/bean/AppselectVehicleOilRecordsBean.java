package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AppselectVehicleOilRecordsBean {

    private Collection<? extends ListBean> list;

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String projectId;
        private int id;
        private String vehicleName;
        private String vehicleNumber;
        private String name;
        private zz.M920 fleetName;
        private String vehiclename;
        private String vehiclenumber;
        private String supplier;
        private String code;
        private String supplierName;
        private zz.M926 price;
        private int oilMachineIdNew;
        private zz.M928 unitprice;
        private zz.M931 ratedLoad;
        private zz.M932 ratedload;

        public String getProjectId() {
            return projectId;
        }

        public int getId() {
            return id;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getName() {
            return name;
        }

        public zz.M920 getFleetName() {
            return fleetName;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public String getVehiclenumber() {
            return vehiclenumber;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getCode() {
            return code;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public zz.M926 getPrice() {
            return price;
        }

        public int getOilMachineIdNew() {
            return oilMachineIdNew;
        }

        public zz.M928 getUnitprice() {
            return unitprice;
        }

        public zz.M931 getRatedLoad() {
            return ratedLoad;
        }

        public zz.M932 getRatedload() {
            return ratedload;
        }
    }
}
