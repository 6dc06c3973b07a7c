package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class BillPageBean {

    private zz.M818 statusCode;
    private BodyBean body;

    public zz.M818 getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends ListBean> list;
        private zz.M3923 mainCost;
        private String memberCost;
        private String materialCost;
        private String mechanicCost;
        private String proLaborCost;
        private String measureCost;
        private String manageCost;
        private int total;

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public zz.M3923 getMainCost() {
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
            private zz.M3932 completquanty;
            private String unitPrice;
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

            public zz.M3932 getCompletquanty() {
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
