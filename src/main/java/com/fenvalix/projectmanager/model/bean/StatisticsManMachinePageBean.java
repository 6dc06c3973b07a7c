package com.fenvalix.projectmanager.model.bean;

public class StatisticsManMachinePageBean {

    public static class BodyBean {

        public static class MemberModelVoMapBean {

            public static class ListBeanX {

                private String name;
                private zz.M4096 memberCount;
                private zz.M4097 buildDepartCount;
                private zz.M4098 actualNumber;
                private zz.M4099 actualTotal;

                public String getName() {
                    return name;
                }

                public zz.M4096 getMemberCount() {
                    return memberCount;
                }

                public zz.M4097 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4098 getActualNumber() {
                    return actualNumber;
                }

                public zz.M4099 getActualTotal() {
                    return actualTotal;
                }
            }
        }

        public static class MaterialModelVoMapBean {

            public static class ListBean {

                private zz.M4100 materialModel;
                private String name;
                private zz.M4102 quantity;
                private String unit;
                private zz.M4104 buildDepartCount;
                private zz.M4105 totalPrice;

                public zz.M4100 getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public zz.M4102 getQuantity() {
                    return quantity;
                }

                public String getUnit() {
                    return unit;
                }

                public zz.M4104 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4105 getTotalPrice() {
                    return totalPrice;
                }
            }
        }

        public static class MechanicModelVoMapBean {

            public static class ListBeanXX {

                private zz.M4106 materialModel;
                private String name;
                private String complete;
                private zz.M4109 haulDistance;
                private zz.M4110 buildDepartCount;
                private zz.M4111 totalPrice;

                public zz.M4106 getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getComplete() {
                    return complete;
                }

                public zz.M4109 getHaulDistance() {
                    return haulDistance;
                }

                public zz.M4110 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4111 getTotalPrice() {
                    return totalPrice;
                }
            }
        }
    }
}
