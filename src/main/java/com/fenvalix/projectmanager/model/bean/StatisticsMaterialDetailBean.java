/*
 * Holds one set of material statistics as nested read-only objects: getBody returns a body of
 * summary text fields, a list of strings and a list of child rows. No setters or constructors
 * exist in these classes, so every value is placed by code outside them. Any field left unset
 * reads as null, or as 0 for the int fields.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsMaterialDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Summary block. quantity and totalPrice are kept as String, so any arithmetic on them needs a
     * parse first. The lists are returned as the stored references, not copies.
     */
    public static class BodyBean {

        private String materialModel;
        private String name;
        private String projectName;
        private String searchStartTime;
        private String searchEndTime;
        private String unit;
        private String quantity;
        private String totalPrice;
        private List<String> itemBillNameList;
        private List<ChildrenBean> children;

        public String getMaterialModel() {
            return materialModel;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSearchStartTime() {
            return searchStartTime;
        }

        public String getSearchEndTime() {
            return searchEndTime;
        }

        public String getUnit() {
            return unit;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<String> getItemBillNameList() {
            return itemBillNameList;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Child row. Unlike the body, its quantity and unit are int, so a missing value reads as 0
         * rather than null, and a real 0 looks the same as an absent one.
         */
        public static class ChildrenBean {

            private String name;
            private int quantity;
            private int unit;
            private String totalPrice;

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getUnit() {
                return unit;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
