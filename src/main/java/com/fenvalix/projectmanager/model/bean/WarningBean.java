/*
 * Wraps a list of priced line items with string quantities and prices, int over markers and a
 * double total.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WarningBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String unit;
        private String quantities;
        /**
         * An int rather than a boolean; this class gives no meaning to its values.
         */
        private int quantityOver;
        private String price;
        private int priceOver;
        /**
         * The total is kept as its own double and is not computed here from quantities and price,
         * which are strings.
         */
        private double total;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getQuantities() {
            return quantities;
        }

        public int getQuantityOver() {
            return quantityOver;
        }

        public String getPrice() {
            return price;
        }

        public int getPriceOver() {
            return priceOver;
        }

        public double getTotal() {
            return total;
        }
    }
}
