package com.fenvalix.projectmanager.model.bean;

public class StatisticsManMachinePageBean {

    public static class BodyBean {

        public static class MemberModelVoMapBean {

            public static class ListBeanX {

                private String name;
                private zz.M4124 memberCount;
                private zz.M4125 buildDepartCount;
                private zz.M4126 actualNumber;
                private zz.M4127 actualTotal;

                public String getName() {
                    return name;
                }

                public zz.M4124 getMemberCount() {
                    return memberCount;
                }

                public zz.M4125 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4126 getActualNumber() {
                    return actualNumber;
                }

                public zz.M4127 getActualTotal() {
                    return actualTotal;
                }
            }
        }

        public static class MaterialModelVoMapBean {

            public static class ListBean {

                private zz.M4128 materialModel;
                private String name;
                private zz.M4130 quantity;
                private String unit;
                private zz.M4132 buildDepartCount;
                private zz.M4133 totalPrice;

                public zz.M4128 getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public zz.M4130 getQuantity() {
                    return quantity;
                }

                public String getUnit() {
                    return unit;
                }

                public zz.M4132 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4133 getTotalPrice() {
                    return totalPrice;
                }
            }
        }

        public static class MechanicModelVoMapBean {

            public static class ListBeanXX {

                private zz.M4134 materialModel;
                private String name;
                private String complete;
                private zz.M4137 haulDistance;
                private zz.M4138 buildDepartCount;
                private zz.M4139 totalPrice;

                public zz.M4134 getMaterialModel() {
                    return materialModel;
                }

                public String getName() {
                    return name;
                }

                public String getComplete() {
                    return complete;
                }

                public zz.M4137 getHaulDistance() {
                    return haulDistance;
                }

                public zz.M4138 getBuildDepartCount() {
                    return buildDepartCount;
                }

                public zz.M4139 getTotalPrice() {
                    return totalPrice;
                }
            }
        }
    }
}
