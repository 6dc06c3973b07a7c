package com.fenvalix.projectmanager.model.bean;

public class StatisticsMaterialMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private String materialModel;
            private String name;
            private String quantity;
            private String unit;
            private String buildDepartCount;
            private String totalPrice;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getUnit() {
                return unit;
            }

            public String getBuildDepartCount() {
                return buildDepartCount;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
