/*
 * Holds a cost breakdown as plain strings. The outer object pairs a status code and a message with
 * one BodyBean. BodyBean keeps each cost category as a base value plus matching Count and Percent
 * strings. No field is parsed, checked or computed here: every setter stores its argument as
 * given, and most getters return it unchanged. Most Percent getters are the exception, since they
 * substitute "0.00%" when the stored value is null, so their callers never receive null while base
 * and Count getters still can return it.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * The body, msg and statusCode fields are independent, and each stays null until its setter runs;
 * nothing ties statusCode to whether a body is present.
 */
public class ProjectCostDetailBean {

    private BodyBean body;
    private String   msg;
    /**
     * The status code is kept as a String, so checks against it must use string equality rather
     * than numeric comparison.
     */
    private String   statusCode;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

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

    /**
     * BodyBean is a static nested class, so it can be created without an outer instance and holds
     * no reference back to the wrapper's status or message.
     */
    public static class BodyBean {

        /**
         * The base cost fields down to professionCost hold one amount per category as text. No
         * numeric type or unit is enforced, so any sum or comparison must parse them first and
         * handle null.
         */
        private String feesCost;//费用

        private String itemOtherCost;
        private String laborCost; //人工
        private String manageCost; //管理费
        private String materialPrice; //材料费
        private String measureBillCost; //措施项目费合价
        private String mechanicPrice; //机械费
        private String memberCost;//分包工程
        private String oilPrice;//工程主要材料燃调
        /**
         * The page number and page size are carried as strings alongside the cost data; nothing
         * here checks that they are numeric or positive.
         */
        private String pageNum;//当前页码
        private String pageSize;
        private String professionCost;
        /**
         * Each category X has XCount and XPercent companions. They are stored independently, so
         * nothing keeps a percent consistent with its count or its base value.
         */
        private String feesCostCount;
        private String feesCostPercent;
        private String itemOtherCostCount;
        private String itemOtherCostPercent;
        private String laborCostCount;
        private String laborCostPercent;
        private String manageCostCount;
        private String manageCostPercent;
        private String materialPriceCount;
        private String materialPricePercent;
        private String measureBillCostCount;
        private String measureBillCostPercent;
        private String mechanicPriceCount;
        private String mechanicPricePercent;
        private String memberCostCount;
        private String memberCostPercent;
        private String oilPriceCount;
        private String oilPricePercent;
        private String professionCostCount;
        private String professionCostPercent;

        /**
         * Unlike the categories above, projectCost has no Count or Percent companion.
         */
        private String projectCost;//项目自定义费用
        /**
         * The tax fields form the same base, Count and Percent triad, but their Percent getter
         * below applies no null default.
         */
        private String taxCost;
        private String taxCostCount;
        private String taxCostPercent;
        private String totalPriceMeasureCost;
        private String totalPriceMeasureCostCount;
        private String totalPriceMeasureCostPercent;
        private String unitPriceMeasureCost;
        private String unitPriceMeasureCostCount;
        private String unitPriceMeasureCostPercent;
        /**
         * The vehicle fields form one more triad, and the getter for vehiclePricePercent does
         * apply the "0.00%" default.
         */
        private String vehiclePrice; //机械台班价格
        private String vehiclePriceCount;
        private String vehiclePricePercent; //机械台班价格百分比
        /**
         * Base-value getters such as this one return the stored string as it is, including null
         * when nothing was set.
         */
        public String getFeesCost() {
            return feesCost;
        }

        public void setFeesCost(String feesCost) {
            this.feesCost = feesCost;
        }

        /**
         * Count getters never apply a default, so a missing count reads as null.
         */
        public String getFeesCostCount() {
            return feesCostCount;
        }

        public void setFeesCostCount(String feesCostCount) {
            this.feesCostCount = feesCostCount;
        }

        /**
         * Unlike most Percent getters, this one returns null rather than "0.00%" when no value was
         * set.
         */
        public String getFeesCostPercent() {
            return feesCostPercent;
        }

        public void setFeesCostPercent(String feesCostPercent) {
            this.feesCostPercent = feesCostPercent;
        }

        public String getItemOtherCost() {
            return itemOtherCost;
        }

        public void setItemOtherCost(String itemOtherCost) {
            this.itemOtherCost = itemOtherCost;
        }

        public String getItemOtherCostCount() {
            return itemOtherCostCount;
        }

        public void setItemOtherCostCount(String itemOtherCostCount) {
            this.itemOtherCostCount = itemOtherCostCount;
        }

        /**
         * Only null is replaced. After setItemOtherCostPercent("12.50%") this returns "12.50%",
         * while a fresh bean or setItemOtherCostPercent(null) yields "0.00%". The field itself
         * stays null either way.
         */
        public String getItemOtherCostPercent() {
            return itemOtherCostPercent==null?"0.00%":itemOtherCostPercent;
        }

        public void setItemOtherCostPercent(String itemOtherCostPercent) {
            this.itemOtherCostPercent = itemOtherCostPercent;
        }

        public String getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(String laborCost) {
            this.laborCost = laborCost;
        }

        public String getLaborCostCount() {
            return laborCostCount;
        }

        public void setLaborCostCount(String laborCostCount) {
            this.laborCostCount = laborCostCount;
        }

        /**
         * The null default applies only on read, so the stored field remains null and later
         * readers of the field see no change.
         */
        public String getLaborCostPercent() {
            return laborCostPercent==null?"0.00%":laborCostPercent;
        }

        public void setLaborCostPercent(String laborCostPercent) {
            this.laborCostPercent = laborCostPercent;
        }

        public String getManageCost() {
            return manageCost;
        }

        public void setManageCost(String manageCost) {
            this.manageCost = manageCost;
        }

        public String getManageCostCount() {
            return manageCostCount;
        }

        public void setManageCostCount(String manageCostCount) {
            this.manageCostCount = manageCostCount;
        }

        /**
         * Null reads as "0.00%". Any non-null text, even one without a percent sign, comes back
         * untouched.
         */
        public String getManageCostPercent() {
            return manageCostPercent==null?"0.00%":manageCostPercent;
        }

        public void setManageCostPercent(String manageCostPercent) {
            this.manageCostPercent = manageCostPercent;
        }

        public String getMaterialPrice() {
            return materialPrice;
        }

        public void setMaterialPrice(String materialPrice) {
            this.materialPrice = materialPrice;
        }

        public String getMaterialPriceCount() {
            return materialPriceCount;
        }

        public void setMaterialPriceCount(String materialPriceCount) {
            this.materialPriceCount = materialPriceCount;
        }

        /**
         * This uses the same null-to-"0.00%" rule as the other defaulted Percent getters, so a
         * material percent is never null when read through this method.
         */
        public String getMaterialPricePercent() {
            return materialPricePercent==null?"0.00%":materialPricePercent;
        }

        public void setMaterialPricePercent(String materialPricePercent) {
            this.materialPricePercent = materialPricePercent;
        }

        public String getMeasureBillCost() {
            return measureBillCost;
        }

        public void setMeasureBillCost(String measureBillCost) {
            this.measureBillCost = measureBillCost;
        }

        public String getMeasureBillCostCount() {
            return measureBillCostCount;
        }

        public void setMeasureBillCostCount(String measureBillCostCount) {
            this.measureBillCostCount = measureBillCostCount;
        }

        /**
         * When no measure-bill percent was set, this reads as "0.00%", while
         * getMeasureBillCostCount for the same bean still returns null.
         */
        public String getMeasureBillCostPercent() {
            return measureBillCostPercent==null?"0.00%":measureBillCostPercent;
        }

        public void setMeasureBillCostPercent(String measureBillCostPercent) {
            this.measureBillCostPercent = measureBillCostPercent;
        }

        public String getMechanicPrice() {
            return mechanicPrice;
        }

        public void setMechanicPrice(String mechanicPrice) {
            this.mechanicPrice = mechanicPrice;
        }

        public String getMechanicPriceCount() {
            return mechanicPriceCount;
        }

        public void setMechanicPriceCount(String mechanicPriceCount) {
            this.mechanicPriceCount = mechanicPriceCount;
        }

        public String getMechanicPricePercent() {
            return mechanicPricePercent==null?"0.00%":mechanicPricePercent;
        }

        public void setMechanicPricePercent(String mechanicPricePercent) {
            this.mechanicPricePercent = mechanicPricePercent;
        }

        public String getMemberCost() {
            return memberCost;
        }

        public void setMemberCost(String memberCost) {
            this.memberCost = memberCost;
        }

        public String getMemberCostCount() {
            return memberCostCount;
        }

        public void setMemberCostCount(String memberCostCount) {
            this.memberCostCount = memberCostCount;
        }

        /**
         * A member cost percent set to "3.20%" reads back as "3.20%". If it was never set, it
         * reads as "0.00%".
         */
        public String getMemberCostPercent() {
            return memberCostPercent==null?"0.00%":memberCostPercent;
        }

        public void setMemberCostPercent(String memberCostPercent) {
            this.memberCostPercent = memberCostPercent;
        }

        public String getOilPrice() {
            return oilPrice;
        }

        public void setOilPrice(String oilPrice) {
            this.oilPrice = oilPrice;
        }

        public String getOilPriceCount() {
            return oilPriceCount;
        }

        public void setOilPriceCount(String oilPriceCount) {
            this.oilPriceCount = oilPriceCount;
        }

        public String getOilPricePercent() {
            return oilPricePercent==null?"0.00%":oilPricePercent;
        }

        public void setOilPricePercent(String oilPricePercent) {
            this.oilPricePercent = oilPricePercent;
        }

        /**
         * The page number is returned as stored, so callers needing an int must parse it and guard
         * against null.
         */
        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getProfessionCost() {
            return professionCost;
        }

        public void setProfessionCost(String professionCost) {
            this.professionCost = professionCost;
        }

        public String getProfessionCostCount() {
            return professionCostCount;
        }

        public void setProfessionCostCount(String professionCostCount) {
            this.professionCostCount = professionCostCount;
        }

        /**
         * The profession cost percent is defaulted like the others, but professionCost and its
         * count are not.
         */
        public String getProfessionCostPercent() {
            return professionCostPercent==null?"0.00%":professionCostPercent;
        }

        public void setProfessionCostPercent(String professionCostPercent) {
            this.professionCostPercent = professionCostPercent;
        }

        public String getProjectCost() {
            return projectCost;
        }

        public void setProjectCost(String projectCost) {
            this.projectCost = projectCost;
        }

        public String getTaxCost() {
            return taxCost;
        }

        public void setTaxCost(String taxCost) {
            this.taxCost = taxCost;
        }

        public String getTaxCostCount() {
            return taxCostCount;
        }

        public void setTaxCostCount(String taxCostCount) {
            this.taxCostCount = taxCostCount;
        }

        /**
         * This returns the raw tax percent, so callers must handle null here, unlike with the
         * defaulted Percent getters.
         */
        public String getTaxCostPercent() {
            return taxCostPercent;
        }

        public void setTaxCostPercent(String taxCostPercent) {
            this.taxCostPercent = taxCostPercent;
        }

        /**
         * The getters here run in a different order from the fields, but the rule is the same: a
         * null total-price measure percent reads as "0.00%".
         */
        public String getTotalPriceMeasureCostPercent() {
            return totalPriceMeasureCostPercent==null?"0.00%":totalPriceMeasureCostPercent;
        }

        public void setTotalPriceMeasureCostPercent(String totalPriceMeasureCostPercent) {
            this.totalPriceMeasureCostPercent = totalPriceMeasureCostPercent;
        }

        public String getTotalPriceMeasureCost() {
            return totalPriceMeasureCost;
        }

        public void setTotalPriceMeasureCost(String totalPriceMeasureCost) {
            this.totalPriceMeasureCost = totalPriceMeasureCost;
        }

        public String getTotalPriceMeasureCostCount() {
            return totalPriceMeasureCostCount;
        }

        public void setTotalPriceMeasureCostCount(String totalPriceMeasureCostCount) {
            this.totalPriceMeasureCostCount = totalPriceMeasureCostCount;
        }

        public String getUnitPriceMeasureCost() {
            return unitPriceMeasureCost;
        }

        public void setUnitPriceMeasureCost(String unitPriceMeasureCost) {
            this.unitPriceMeasureCost = unitPriceMeasureCost;
        }

        public String getUnitPriceMeasureCostCount() {
            return unitPriceMeasureCostCount;
        }

        public void setUnitPriceMeasureCostCount(String unitPriceMeasureCostCount) {
            this.unitPriceMeasureCostCount = unitPriceMeasureCostCount;
        }

        /**
         * With nothing set, this reads as "0.00%", while the unit-price measure base and count
         * getters return null.
         */
        public String getUnitPriceMeasureCostPercent() {
            return unitPriceMeasureCostPercent==null?"0.00%":unitPriceMeasureCostPercent;
        }

        public void setUnitPriceMeasureCostPercent(String unitPriceMeasureCostPercent) {
            this.unitPriceMeasureCostPercent = unitPriceMeasureCostPercent;
        }

        public String getVehiclePrice() {
            return vehiclePrice;
        }

        public void setVehiclePrice(String vehiclePrice) {
            this.vehiclePrice = vehiclePrice;
        }

        public String getVehiclePriceCount() {
            return vehiclePriceCount;
        }

        public void setVehiclePriceCount(String vehiclePriceCount) {
            this.vehiclePriceCount = vehiclePriceCount;
        }

        /**
         * Setting null through setVehiclePricePercent makes the next read return "0.00%" again.
         */
        public String getVehiclePricePercent() {
            return vehiclePricePercent==null?"0.00%":vehiclePricePercent;
        }

        public void setVehiclePricePercent(String vehiclePricePercent) {
            this.vehiclePricePercent = vehiclePricePercent;
        }
    }
}
