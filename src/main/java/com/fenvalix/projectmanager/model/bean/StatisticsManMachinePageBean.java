package com.fenvalix.projectmanager.model.bean;

public class StatisticsManMachinePageBean {

    public static class BodyBean {

        public static class MemberModelVoMapBean {

            public static class ListBeanX {

                private String name;
                private String memberCount;
                private String buildDepartCount;
                private String actualNumber;
                private String actualTotal;

                public String getName() {
                    return name;
                }

                public String getMemberCount() {
                    return memberCount;
                }

                public String getBuildDepartCount() {
                    return buildDepartCount;
                }

                public String getActualNumber() {
                    return actualNumber;
                }

                public String getActualTotal() {
                    return actualTotal;
                }
            }
        }

        public static class MaterialModelVoMapBean {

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

        public static class MechanicModelVoMapBean {

            public static class ListBeanXX {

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
}
