package com.fenvalix.projectmanager.model.bean;

public class StatisticsVehicleMoreBean {

    public static class BodyBean {

        public static class ListBean {

            private String materialModel;
            private String name;
            private String complete;
            private String haulDistance;
            private String buildDepartCount;
            private String totalPrice;

            public String getMaterialModel() {
                return materialModel;
            }

            public String getName() {
                return name;
            }

            public String getComplete() {
                return complete;
            }

            public String getHaulDistance() {
                return haulDistance;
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
