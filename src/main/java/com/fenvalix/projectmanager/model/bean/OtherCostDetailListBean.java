/*
 * Models a list of cost breakdowns in which body itself is the list, with no wrapper object around
 * it. Each entry holds a display date and four cost figures, all as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OtherCostDetailListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * ShowDate is kept as text, so any ordering or date handling happens in the caller.
         */
        private String showDate;
        private String itemOtherCost;
        private String manageCost;
        private String feesCost;
        private String taxCost;

        public String getShowDate() {
            return showDate;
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
