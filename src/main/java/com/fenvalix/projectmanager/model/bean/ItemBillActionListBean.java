/*
 * Holds one body with labor, material and machine fee totals as strings and a list of item bill
 * rows. Every level implements Serializable, so a filled instance can be serialized whole,
 * provided the list implementation is serializable.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ItemBillActionListBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * The three fees are strings, so summing them needs parsing: "10" + "5" concatenates to
         * "105" instead of adding to 15.
         */
        private String laborFee;
        private String materialFee;
        private String machineFee;
        private List<ItemBillsBean> itemBills;

        public String getLaborFee() {
            return laborFee;
        }

        public String getMaterialFee() {
            return materialFee;
        }

        public String getMachineFee() {
            return machineFee;
        }

        public List<ItemBillsBean> getItemBills() {
            return itemBills;
        }

        /**
         * One bill row with mixed quantity types: predictquantities, quantities and planQuantity
         * are strings, but overQuantity is an int that defaults to 0 when absent.
         */
        public static class ItemBillsBean implements Serializable {

            private String type;
            private int id;
            private int priceMasterId;
            /**
             * Boolean flag read as delivered; false is also its default when it is never set.
             */
            private boolean leaderStatus;
            private String name;
            private String predictquantities;
            private String code;
            private String quantities;
            private String unit;
            private String planQuantity;
            private int overQuantity;

            public String getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public int getPriceMasterId() {
                return priceMasterId;
            }

            public boolean isLeaderStatus() {
                return leaderStatus;
            }

            public String getName() {
                return name;
            }

            public String getPredictquantities() {
                return predictquantities;
            }

            public String getCode() {
                return code;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getUnit() {
                return unit;
            }

            public String getPlanQuantity() {
                return planQuantity;
            }

            public int getOverQuantity() {
                return overQuantity;
            }
        }
    }
}
