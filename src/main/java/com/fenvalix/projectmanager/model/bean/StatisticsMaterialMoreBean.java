package com.fenvalix.projectmanager.model.bean;

public class StatisticsMaterialMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private zz.M3894 materialModel;
            private String name;
            private zz.M3896 quantity;
            private String unit;
            private zz.M3898 buildDepartCount;
            private zz.M3899 totalPrice;

            public zz.M3894 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public zz.M3896 getQuantity() {
                return quantity;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M3898 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3899 getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
