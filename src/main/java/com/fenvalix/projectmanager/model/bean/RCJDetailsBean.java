/*
 * Holds one detail record wrapped in a body: a code, a type, a name, specifications, a unit, a
 * dosage and a quantity, two before-prices with their sums, and one further name. Every value is a
 * string, including the numeric ones, and the class has only getters.
 */
package com.fenvalix.projectmanager.model.bean;

public class RCJDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String code;
        private String type;
        private String name;
        private String specifications;
        private String unit;
        private String dosage;
        private String quantity;
        /**
         * Prices and sums are strings, so a check that a sum equals price times quantity must
         * parse them first. Nothing here computes or verifies the sums.
         */
        private String beforeBudgetPrice;
        private String beforeBudgetPriceSum;
        private String beforeMarketPrice;
        private String beforeMarketPriceSum;
        private String feecodeDetailName;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getUnit() {
            return unit;
        }

        public String getDosage() {
            return dosage;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getBeforeBudgetPrice() {
            return beforeBudgetPrice;
        }

        public String getBeforeBudgetPriceSum() {
            return beforeBudgetPriceSum;
        }

        public String getBeforeMarketPrice() {
            return beforeMarketPrice;
        }

        public String getBeforeMarketPriceSum() {
            return beforeMarketPriceSum;
        }

        public String getFeecodeDetailName() {
            return feecodeDetailName;
        }
    }
}
