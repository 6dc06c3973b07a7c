package com.fenvalix.projectmanager.model.bean;

public class StatisticsMaterialMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private zz.M3886 materialModel;
            private String name;
            private zz.M3888 quantity;
            private String unit;
            private zz.M3890 buildDepartCount;
            private zz.M3891 totalPrice;

            public zz.M3886 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public zz.M3888 getQuantity() {
                return quantity;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M3890 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3891 getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
