package com.fenvalix.projectmanager.model.bean;

public class StatisticsVehicleMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private zz.M3900 materialModel;
            private String name;
            private String complete;
            private zz.M3903 haulDistance;
            private zz.M3904 buildDepartCount;
            private zz.M3905 totalPrice;

            public zz.M3900 getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public zz.M3903 getHaulDistance() {
                return haulDistance;
            }

            public zz.M3904 getBuildDepartCount() {
                return buildDepartCount;
            }

            public zz.M3905 getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
