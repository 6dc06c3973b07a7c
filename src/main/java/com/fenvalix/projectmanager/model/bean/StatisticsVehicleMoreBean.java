package com.fenvalix.projectmanager.model.bean;

public class StatisticsVehicleMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private zz.M3892 materialModel;
            private String name;
            private String complete;
            private zz.M3895 haulDistance;
            private zz.M3896 buildDepartCount;
            private zz.M3897 totalPrice;

            public zz.M3892 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public zz.M3895 getHaulDistance() {
                return haulDistance;
            }

            public zz.M3896 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3897 getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
