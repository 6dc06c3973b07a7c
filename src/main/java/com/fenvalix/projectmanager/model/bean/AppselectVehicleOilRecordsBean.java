/*
 * Lists records as ListBean entries that mix project, vehicle, fleet, supplier and price strings
 * with two int ids. Several fields differ only in letter case, and Java keeps each one as its own
 * field with its own getter.
 */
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
        private String fleetName;
        /**
         * Separate from vehicleName and vehicleNumber; a value stored in one pair is not visible
         * through the other pair's getters.
         */
        private String vehiclename;
        private String vehiclenumber;
        private String supplier;
        private String code;
        private String supplierName;
        /**
         * price and unitprice are strings, so a sum such as "6.5" per unit times 40 units must be
         * parsed first, giving 260.
         */
        private String price;
        /**
         * An int, so it reads 0 rather than null when absent.
         */
        private int oilMachineIdNew;
        private String unitprice;
        private String ratedLoad;
        /**
         * Distinct from ratedLoad above; getRatedload and getRatedLoad return different fields.
         */
        private String ratedload;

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

        public String getFleetName() {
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

        public String getPrice() {
            return price;
        }

        public int getOilMachineIdNew() {
            return oilMachineIdNew;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public String getRatedLoad() {
            return ratedLoad;
        }

        public String getRatedload() {
            return ratedload;
        }
    }
}
