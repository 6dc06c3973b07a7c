/*
 * Models a signing list reached through body, then vehicleSigneds, with an int total beside the
 * list. Each entry holds an int id and six Strings, from ftype and signeddate to the vehicle and
 * creator names.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CarRecordRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<VehicleSignedsBean> vehicleSigneds;
        /**
         * total is kept apart from vehicleSigneds and is not checked against its size.
         */
        private int total;

        public List<VehicleSignedsBean> getVehicleSigneds() {
            return vehicleSigneds;
        }

        public int getTotal() {
            return total;
        }

        public static class VehicleSignedsBean {

            /**
             * id is an int, so a missing id reads as 0.
             */
            private int id;
            private String ftype;
            /**
             * signeddate is an unparsed String, so any format passes through unchanged.
             */
            private String signeddate;
            private String billName;
            private String vehiclenumber;
            private String vehiclename;
            private String createName;

            public int getId() {
                return id;
            }

            public String getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillName() {
                return billName;
            }

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
