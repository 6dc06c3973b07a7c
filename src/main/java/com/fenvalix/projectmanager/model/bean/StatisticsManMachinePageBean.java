/*
 * Wraps one body holding a total cost and three groups, reached through getMemberModelVoMap(),
 * getMaterialModelVoMap() and getMechanicModelVoMap(). Each group has the same shape, a total, a
 * mainCost and a list, but each list holds a different row type with its own fields. Every amount
 * and count is a string, and ints are used only for id and type. All references start null, so
 * each step of a path like getBody().getMaterialModelVoMap().getList() needs a null check.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsManMachinePageBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Stored rather than summed from the three groups' totals, so it reads as supplied.
         */
        private String totalCost;
        private MemberModelVoMapBean memberModelVoMap;
        private MaterialModelVoMapBean materialModelVoMap;
        private MechanicModelVoMapBean mechanicModelVoMap;

        public String getTotalCost() {
            return totalCost;
        }

        public MemberModelVoMapBean getMemberModelVoMap() {
            return memberModelVoMap;
        }

        public MaterialModelVoMapBean getMaterialModelVoMap() {
            return materialModelVoMap;
        }

        public MechanicModelVoMapBean getMechanicModelVoMap() {
            return mechanicModelVoMap;
        }

        /**
         * The three group classes repeat the same total, mainCost and list fields without a shared
         * supertype, so code handling all three must treat each one separately.
         */
        public static class MemberModelVoMapBean {

            /**
             * Counts and totals in the groups are strings, so adding them needs parsing; for
             * example, new BigDecimal("10").add(new BigDecimal("2.5")) gives 12.5.
             */
            private String total;
            private String mainCost;
            private List<ListBeanX> list;

            public String getTotal() {
                return total;
            }

            public String getMainCost() {
                return mainCost;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Member row: counts and totals as strings, plus an int id that reads 0 when absent.
             */
            public static class ListBeanX {

                private String name;
                private String memberCount;
                private String buildDepartCount;
                /**
                 * actualNumber and actualTotal are separate stored strings; actualTotal is not
                 * computed from actualNumber here.
                 */
                private String actualNumber;
                private String actualTotal;
                private int id;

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

                public int getId() {
                    return id;
                }
            }
        }

        public static class MaterialModelVoMapBean {

            private String total;
            private String mainCost;
            private List<ListBean> list;

            public String getTotal() {
                return total;
            }

            public String getMainCost() {
                return mainCost;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Material row: adds quantity, unit and materialLevel to the name, model, count and
             * price fields it shares with the mechanic row; type is its only int.
             */
            public static class ListBean {

                private String materialModel;
                private String name;
                private String quantity;
                private String unit;
                private String buildDepartCount;
                private String totalPrice;
                /**
                 * An int, so an absent type reads 0 and cannot be told apart from a stored 0.
                 */
                private int type;
                private String materialLevel;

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

                public int getType() {
                    return type;
                }

                public String getMaterialLevel() {
                    return materialLevel;
                }
            }
        }

        public static class MechanicModelVoMapBean {

            private String total;
            private String mainCost;
            private List<ListBeanXX> list;

            public String getTotal() {
                return total;
            }

            public String getMainCost() {
                return mainCost;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            /**
             * Mechanic row: like the material row, but with complete and haulDistance in place of
             * quantity, unit and materialLevel.
             */
            public static class ListBeanXX {

                private String materialModel;
                private String name;
                private String complete;
                private String haulDistance;
                private String buildDepartCount;
                private String totalPrice;
                /**
                 * The same int type field as the material row, with the same default of 0.
                 */
                private int type;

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

                public int getType() {
                    return type;
                }
            }
        }
    }
}
