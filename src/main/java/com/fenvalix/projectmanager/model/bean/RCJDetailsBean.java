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
        private zz.M2534 dosage;
        private zz.M2535 quantity;
        private zz.M2536 beforeBudgetPrice;
        private zz.M2537 beforeBudgetPriceSum;
        private zz.M2538 beforeMarketPrice;
        private zz.M2539 beforeMarketPriceSum;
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

        public zz.M2534 getDosage() {
            return dosage;
        }

        public zz.M2535 getQuantity() {
            return quantity;
        }

        public zz.M2536 getBeforeBudgetPrice() {
            return beforeBudgetPrice;
        }

        public zz.M2537 getBeforeBudgetPriceSum() {
            return beforeBudgetPriceSum;
        }

        public zz.M2538 getBeforeMarketPrice() {
            return beforeMarketPrice;
        }

        public zz.M2539 getBeforeMarketPriceSum() {
            return beforeMarketPriceSum;
        }

        public String getFeecodeDetailName() {
            return feecodeDetailName;
        }
    }
}
