/*
 * Holds a status code, a message and one BodyBean of project cost figures as strings. The figures
 * cover fees, labor, material, mechanic, measure, management, profession, tax and overall project
 * costs, plus paging numbers. The classes only store and return values. getItemBillManageCost is
 * the one accessor that alters what it returns, replacing null with an empty string.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProDetailBean {

    /**
     * Null until setBody is called, so getBody can return null and callers need to check it before
     * reading cost fields.
     */
    private BodyBean body;
    private String msg;
    private String statusCode;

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
     * Static nested class, so it can be built and filled without an outer ProDetailBean. setBody
     * stores the reference given, so the outer object and the caller share the same BodyBean.
     */
    public static class BodyBean {

        /**
         * Each cost is held as a String, so values keep the exact text they were set with, and no
         * rounding or number parsing happens in this class. Unset cost fields read back as null.
         */
        private String feesCost;
        private String itemOtherCost;
        private String laborCost;
        private String mainCost;
        private String manageCost;
        private String materialCost;
        private String measureBillCost;
        private String measureCost;
        private String mechanicCost;
        private String memberCost;
        /**
         * pageNum and pageSize are primitives, so they read back as 0 when never set.
         */
        private int pageNum;
        private int pageSize;
        private String itemBillManageCost;
        private String professionCost;
        private String projectCost;
        private String taxCost;
        private String totalPriceMeasureCost;
        private String unitPriceMeasureCost;

        /**
         * Returns an empty string for a null value, so callers can display or compare it without a
         * null check. Every other cost getter returns null when unset, so code that switches
         * between these getters must handle both cases.
         */
        public String getItemBillManageCost() {
            return itemBillManageCost==null?"":itemBillManageCost;
        }

        public void setItemBillManageCost(String itemBillManageCost) {
            this.itemBillManageCost = itemBillManageCost;
        }

        public String getFeesCost() {
            return feesCost;
        }

        public void setFeesCost(String feesCost) {
            this.feesCost = feesCost;
        }

        public String getItemOtherCost() {
            return itemOtherCost;
        }

        public void setItemOtherCost(String itemOtherCost) {
            this.itemOtherCost = itemOtherCost;
        }

        public String getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(String laborCost) {
            this.laborCost = laborCost;
        }

        public String getMainCost() {
            return mainCost;
        }

        public void setMainCost(String mainCost) {
            this.mainCost = mainCost;
        }

        public String getManageCost() {
            return manageCost;
        }

        public void setManageCost(String manageCost) {
            this.manageCost = manageCost;
        }

        public String getMaterialCost() {
            return materialCost;
        }

        public void setMaterialCost(String materialCost) {
            this.materialCost = materialCost;
        }

        public String getMeasureBillCost() {
            return measureBillCost;
        }

        public void setMeasureBillCost(String measureBillCost) {
            this.measureBillCost = measureBillCost;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public void setMeasureCost(String measureCost) {
            this.measureCost = measureCost;
        }

        public String getMechanicCost() {
            return mechanicCost;
        }

        public void setMechanicCost(String mechanicCost) {
            this.mechanicCost = mechanicCost;
        }

        public String getMemberCost() {
            return memberCost;
        }

        public void setMemberCost(String memberCost) {
            this.memberCost = memberCost;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getProfessionCost() {
            return professionCost;
        }

        public void setProfessionCost(String professionCost) {
            this.professionCost = professionCost;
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

        /**
         * totalPriceMeasureCost and unitPriceMeasureCost are stored independently. Nothing here
         * derives one from the other or from measureCost.
         */
        public String getTotalPriceMeasureCost() {
            return totalPriceMeasureCost;
        }

        public void setTotalPriceMeasureCost(String totalPriceMeasureCost) {
            this.totalPriceMeasureCost = totalPriceMeasureCost;
        }

        public String getUnitPriceMeasureCost() {
            return unitPriceMeasureCost;
        }

        public void setUnitPriceMeasureCost(String unitPriceMeasureCost) {
            this.unitPriceMeasureCost = unitPriceMeasureCost;
        }
    }
}
