package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AppselectVehicleOilRecordsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String projectId;
        private int id;
        private String vehicleName;
        private String vehicleNumber;
        private String name;
        private zz.M923 fleetName;
        private String vehiclename;
        private String vehiclenumber;
        private String supplier;
        private String code;
        private String supplierName;
        private zz.M929 price;
        private int oilMachineIdNew;
        private zz.M931 unitprice;
        private zz.M934 ratedLoad;
        private zz.M935 ratedload;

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

        public zz.M923 getFleetName() {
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

        public zz.M929 getPrice() {
            return price;
        }

        public int getOilMachineIdNew() {
            return oilMachineIdNew;
        }

        public zz.M931 getUnitprice() {
            return unitprice;
        }

        public zz.M934 getRatedLoad() {
            return ratedLoad;
        }

        public zz.M935 getRatedload() {
            return ratedload;
        }
    }
}
