/*
 * Holds a status code, a message and a list of BodyBean entries. Each entry bundles cost and price
 * figures kept as strings, two paging numbers, a showDate text and a statisticalMeasures list.
 * Callers reach the figures by going from getBody() to each entry's getters. Of the fifteen string
 * getters in BodyBean, thirteen turn a null field into an empty string. getMeasureCost and
 * getShowDate hand null back unchanged, so code reading those two has to check for null itself.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ShowMemberCostDetailListBean {

    private String msg;
    private String statusCode;
    /**
     * Stays null until setBody is called, so an unset body needs a null check before iterating.
     * getBody returns this same list reference, so changes made through it show up here.
     */
    private List<BodyBean> body;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }


    /**
     * Every amount is kept as text, so no rounding happens here and any arithmetic is left to the
     * caller after parsing. An empty string from a null-safe getter makes Double.parseDouble throw
     * NumberFormatException, so check for empty before parsing.
     */
    public static class BodyBean {

        private String measureCost;
        private String taxCost;
        private String measureBillCost;
        private String unitPriceMeasureCost;
        private String oilPrice;
        private String memberCost;
        private String professionCost;
        private String laborCost;
        private String mechanicPrice;
        private String vehiclePrice;
        private String materialPrice;
        private String manageCost;
        private String feesCost;
        private String itemOtherCost;
        /**
         * Stored and returned as the same reference, with no copy and no empty default, unlike
         * most string fields of this class.
         */
        private List<StatisticalMeasuresBean> statisticalMeasures;
        /**
         * pageSize and pageNum are primitive ints, so an entry that never had them set reports 0
         * rather than null.
         */
        private int pageSize;
        private int pageNum;
        private String showDate;

        public String getFeesCost() {
            // Null maps to an empty string. With feesCost never set, getFeesCost() returns "",
            // while a set value such as "12.50" comes back as is; the other getters written this
            // way behave the same.
            return feesCost == null ? "" : feesCost;
        }

        public void setFeesCost(String feesCost) {
            this.feesCost = feesCost;
        }

        public String getTaxCost() {
            return taxCost == null ? "" : taxCost;
        }

        public void setTaxCost(String taxCost) {
            this.taxCost = taxCost;
        }

        public String getItemOtherCost() {
            return itemOtherCost == null ? "" : itemOtherCost;
        }

        public void setItemOtherCost(String itemOtherCost) {
            this.itemOtherCost = itemOtherCost;
        }

        public String getManageCost() {
            return manageCost == null ? "" : manageCost;
        }

        public void setManageCost(String manageCost) {
            this.manageCost = manageCost;
        }

        public String getMeasureCost() {
            // Unlike the neighbouring getters this one has no null-to-empty mapping, so an unset
            // measureCost is returned as null.
            return measureCost;
        }

        public void setMeasureCost(String measureCost) {
            this.measureCost = measureCost;
        }

        public List<StatisticalMeasuresBean> getStatisticalMeasures() {
            return statisticalMeasures;
        }

        public void setStatisticalMeasures(List<StatisticalMeasuresBean> statisticalMeasures) {
            this.statisticalMeasures = statisticalMeasures;
        }

        public String getMeasureBillCost() {
            return measureBillCost == null ? "" : measureBillCost;
        }

        public void setMeasureBillCost(String measureBillCost) {
            this.measureBillCost = measureBillCost;
        }

        public String getUnitPriceMeasureCost() {
            return unitPriceMeasureCost == null ? "" : unitPriceMeasureCost;
        }

        public void setUnitPriceMeasureCost(String unitPriceMeasureCost) {
            this.unitPriceMeasureCost = unitPriceMeasureCost;
        }

        public String getOilPrice() {
            return oilPrice == null ? "" : oilPrice;
        }

        public void setOilPrice(String oilPrice) {
            this.oilPrice = oilPrice;
        }

        public String getProfessionCost() {
            return professionCost == null ? "" : professionCost;
        }

        public void setProfessionCost(String professionCost) {
            this.professionCost = professionCost;
        }

        public String getLaborCost() {
            return laborCost == null ? "" : laborCost;
        }

        public void setLaborCost(String laborCost) {
            this.laborCost = laborCost;
        }

        public String getMechanicPrice() {
            return mechanicPrice == null ? "" : mechanicPrice;
        }

        public void setMechanicPrice(String mechanicPrice) {
            this.mechanicPrice = mechanicPrice;
        }

        public String getVehiclePrice() {
            return vehiclePrice == null ? "" : vehiclePrice;
        }

        public void setVehiclePrice(String vehiclePrice) {
            this.vehiclePrice = vehiclePrice;
        }

        public String getMaterialPrice() {
            return materialPrice == null ? "" : materialPrice;
        }

        public void setMaterialPrice(String materialPrice) {
            this.materialPrice = materialPrice;
        }

        public String getMemberCost() {
            return memberCost == null ? "" : memberCost;
        }

        public void setMemberCost(String memberCost) {
            this.memberCost = memberCost;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getShowDate() {
            // showDate is returned as stored, null included, and is never parsed or checked for a
            // date format here.
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

    }
}
