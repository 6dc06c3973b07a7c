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
        private zz.M2539 dosage;
        private zz.M2540 quantity;
        private zz.M2541 beforeBudgetPrice;
        private zz.M2542 beforeBudgetPriceSum;
        private zz.M2543 beforeMarketPrice;
        private zz.M2544 beforeMarketPriceSum;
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

        public zz.M2539 getDosage() {
            return dosage;
        }

        public zz.M2540 getQuantity() {
            return quantity;
        }

        public zz.M2541 getBeforeBudgetPrice() {
            return beforeBudgetPrice;
        }

        public zz.M2542 getBeforeBudgetPriceSum() {
            return beforeBudgetPriceSum;
        }

        public zz.M2543 getBeforeMarketPrice() {
            return beforeMarketPrice;
        }

        public zz.M2544 getBeforeMarketPriceSum() {
            return beforeMarketPriceSum;
        }

        public String getFeecodeDetailName() {
            return feecodeDetailName;
        }
    }
}
