/*
 * Holds a vehicle statistics reply as a three-level tree: the root holds a body, and the body
 * holds a total plus a list of per-vehicle rows. Each row carries the vehicle's id, contract code,
 * name, code and number, its fleet name, and a transport count and price. Every class has getters
 * only and no constructor that sets fields, so callers can read the tree but not change it through
 * these classes.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarStatisticsRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Nothing here ties total to lists.size(), so the two can differ.
         */
        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private int vehicleId;
            private String contractCode;
            private String vehiclename;
            private String vehiclecode;
            private String vehiclenumber;
            private String fleetName;
            /**
             * The transport count and price are text, so callers must parse them before doing
             * arithmetic.
             */
            private String transportTimes;
            private String transportprice;

            public int getVehicleId() {
                return vehicleId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getFleetName() {
                return fleetName;
            }

            public String getTransportTimes() {
                return transportTimes;
            }

            public String getTransportprice() {
                return transportprice;
            }
        }
    }
}
