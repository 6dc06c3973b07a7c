/*
 * Wraps one body with the same six cost strings as ShowProjectCostBean plus a projectCost string,
 * in a separate nested type. All values have getters only and start null.
 */
package com.fenvalix.projectmanager.model.bean;

public class ShowProjectCostByDateBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Its own stored value, not computed from the six parts below, so it reads as supplied
         * whatever the parts add up to.
         */
        private String projectCost;
        private String mainCost;
        private String measureCost;
        private String itemOtherCost;
        private String manageCost;
        private String feesCost;
        private String taxCost;

        public String getProjectCost() {
            return projectCost;
        }

        public String getMainCost() {
            return mainCost;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public String getItemOtherCost() {
            return itemOtherCost;
        }

        public String getManageCost() {
            return manageCost;
        }

        public String getFeesCost() {
            return feesCost;
        }

        public String getTaxCost() {
            return taxCost;
        }
    }
}
