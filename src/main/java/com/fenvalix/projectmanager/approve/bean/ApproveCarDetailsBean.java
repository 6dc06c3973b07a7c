/*
 * Holds the details of one vehicle sign record, which is reached through
 * getBody().getVehicleSigned(), plus a disAgree string that sits beside body. Either level can be
 * null when it was not filled, so callers check body before reading vehicleSigned. Most fields are
 * Strings and are shown as they arrive. realitycapacity and haulprice are doubles and default to
 * 0.0, so a missing value reads the same as zero.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveCarDetailsBean {

    private BodyBean body;
    /**
     * Sits at the top level rather than inside body, so it can be read even when body is null.
     */
    private String disAgree;

    public BodyBean getBody() {
        return body;
    }

    public String getDisAgree() {
        return disAgree;
    }

    public static class BodyBean {

        /**
         * The only field of body; the vehicle record is nested one level deeper.
         */
        private VehicleSignedBean vehicleSigned;

        public VehicleSignedBean getVehicleSigned() {
            return vehicleSigned;
        }

        public static class VehicleSignedBean {

            private String vehiclenumber;
            private String vehiclecode;
            private String vehiclename;
            private String receiptnumber;
            private String fleetName;
            private String dumName;
            private String addinfo;
            private String ratedload;
            private String type;
            /**
             * Held as a double here but as a String in ApproveCarListBean, so moving a value
             * between the two needs a conversion.
             */
            private double realitycapacity;
            /**
             * haulprice is numeric, while transportprice, ratedload, weight and hauldistance are
             * text; combining them means parsing the text first, which fails on an empty string.
             */
            private double haulprice;
            private String weight;
            private String hauldistance;
            private String userName;
            private String projectName;
            private String signedaddress;
            /**
             * Pile numbers are kept as text, so without parsing they compare as strings: "10"
             * sorts before "9".
             */
            private String startpilenum;
            private String endpilenum;
            private String transportprice;
            private String itemName;
            private String signeddate;
            private String explain;

            public String getVehiclenumber() {
                return vehiclenumber;
            }

            public String getVehiclecode() {
                return vehiclecode;
            }

            public String getVehiclename() {
                return vehiclename;
            }

            public String getReceiptnumber() {
                return receiptnumber;
            }

            public String getFleetName() {
                return fleetName;
            }

            public String getDumName() {
                return dumName;
            }

            public String getAddinfo() {
                return addinfo;
            }

            public String getRatedload() {
                return ratedload;
            }

            public String getType() {
                return type;
            }

            public double getRealitycapacity() {
                return realitycapacity;
            }

            public double getHaulprice() {
                return haulprice;
            }

            public String getWeight() {
                return weight;
            }

            public String getHauldistance() {
                return hauldistance;
            }

            public String getUserName() {
                return userName;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getSignedaddress() {
                return signedaddress;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public String getEndpilenum() {
                return endpilenum;
            }

            public String getTransportprice() {
                return transportprice;
            }

            public String getItemName() {
                return itemName;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getExplain() {
                return explain;
            }
        }
    }
}
