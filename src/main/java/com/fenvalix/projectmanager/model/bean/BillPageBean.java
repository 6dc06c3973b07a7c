/*
 * Models a paged bill result: statusCode sits beside a body that holds the row list, seven cost
 * figures and an int total. Each row pairs an int buildDepartId with five Strings for name, unit,
 * quantity and prices. Nothing here computes or checks any value, so every figure is exactly what
 * was filled in.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BillPageBean {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        /**
         * All seven cost fields are Strings, so summing them needs the caller to parse each one
         * first. For example, mainCost "10.5" plus memberCost "2" gives 12.5 only after parsing.
         */
        private String mainCost;
        private String memberCost;
        private String materialCost;
        private String mechanicCost;
        private String proLaborCost;
        private String measureCost;
        private String manageCost;
        /**
         * total is an int kept apart from list, so it is not checked against list.size().
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public String getMainCost() {
            return mainCost;
        }

        public String getMemberCost() {
            return memberCost;
        }

        public String getMaterialCost() {
            return materialCost;
        }

        public String getMechanicCost() {
            return mechanicCost;
        }

        public String getProLaborCost() {
            return proLaborCost;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public String getManageCost() {
            return manageCost;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private int buildDepartId;
            private String name;
            private String unit;
            private String completquanty;
            private String unitPrice;
            /**
             * totalPrice is stored rather than derived, and nothing here checks it against
             * unitPrice times completquanty.
             */
            private String totalPrice;

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getCompletquanty() {
                return completquanty;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
