package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BillPageBean {

    private zz.M821 statusCode;
    private BodyBean body;

    public zz.M821 getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        private zz.M3915 mainCost;
        private String memberCost;
        private String materialCost;
        private String mechanicCost;
        private String proLaborCost;
        private String measureCost;
        private String manageCost;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public zz.M3915 getMainCost() {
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
            private zz.M3924 completquanty;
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

            public zz.M3924 getCompletquanty() {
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
