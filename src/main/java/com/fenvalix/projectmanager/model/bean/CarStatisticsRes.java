package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class CarStatisticsRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private int vehicleId;
            private String contractCode;
            private String vehiclename;
            private String vehiclecode;
            private String vehiclenumber;
            private String fleetName;
            private zz.M2827 transportTimes;
            private zz.M2828 transportprice;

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

            public zz.M2827 getTransportTimes() {
                return transportTimes;
            }

            public zz.M2828 getTransportprice() {
                return transportprice;
            }
        }
    }
}
