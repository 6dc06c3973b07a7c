/*
 * Holds a single stock item's detail: getData returns one record of 27 String fields plus a
 * function list. Every field is text, including prices, rates and quantities, so nothing here
 * checks or converts any value. Unset fields stay null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StockerTotalDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;
        private String type;
        private String specifications;
        private String unit;
        private String supplyName;
        /**
         * supplyId is text beside supplyName, and nothing here ties one to the other.
         */
        private String supplyId;
        private String contractCode;
        private String qrcode;
        /**
         * quantity and ownerCount are text, so turning them into numbers needs a parse that
         * handles null or non-numeric strings.
         */
        private String quantity;
        private String goodsType;
        private String ownerCount;
        /**
         * taxRate and the price fields are strings, so any rounding or arithmetic is left to the
         * caller.
         */
        private String taxRate;
        private String budgetPrice;
        private String marketPrice;
        private String bmDiff;
        /**
         * beforeMarketPriceSum and bmDiffTotal are stored alongside budgetPrice, marketPrice and
         * bmDiff rather than computed from them, so nothing here keeps them consistent with those
         * fields.
         */
        private String beforeMarketPriceSum;
        private String bmDiffTotal;
        private String estimate;
        /**
         * mainMaterial and calTaxAlone are strings like every other field here, so any test on
         * them is a text comparison.
         */
        private String mainMaterial;
        private String calTaxAlone;
        private String origin;
        private String factory;
        private String handleGoods;
        private String arrival;
        private String qualityLevel;
        private String remark;
        /**
         * Unlike StockGroundDetailsBean and SuppilerMessageDetailsBean, where the function list
         * sits at the top level, here it lives inside the data record.
         */
        private List<FunctionBean> function;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getUnit() {
            return unit;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public String getSupplyId() {
            return supplyId;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getOwnerCount() {
            return ownerCount;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public String getBudgetPrice() {
            return budgetPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getBmDiff() {
            return bmDiff;
        }

        public String getBeforeMarketPriceSum() {
            return beforeMarketPriceSum;
        }

        public String getBmDiffTotal() {
            return bmDiffTotal;
        }

        public String getEstimate() {
            return estimate;
        }

        public String getMainMaterial() {
            return mainMaterial;
        }

        public String getCalTaxAlone() {
            return calTaxAlone;
        }

        public String getOrigin() {
            return origin;
        }

        public String getFactory() {
            return factory;
        }

        public String getHandleGoods() {
            return handleGoods;
        }

        public String getArrival() {
            return arrival;
        }

        public String getQualityLevel() {
            return qualityLevel;
        }

        public String getRemark() {
            return remark;
        }

        public List<FunctionBean> getFunction() {
            return function;
        }

        public static class FunctionBean {

            private String functionName;

            public String getFunctionName() {
                return functionName;
            }
        }
    }
}
