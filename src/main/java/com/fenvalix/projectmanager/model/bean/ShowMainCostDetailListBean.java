/*
 * Holds a reply whose body is a list of cost breakdown rows, each row carrying a showDate, paging
 * values and amounts for main, labor, material, measure bill, mechanic, profession, vehicle,
 * member and oil cost. The row type declares the same fields and null handling as the body type of
 * ShowMainCostDetailByDateBean but is a distinct class, so rows of one cannot be assigned to the
 * other without copying field by field. Amount getters return "" for null, while showDate can
 * still come back null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

/**
 * B端成本数据
 */
public class ShowMainCostDetailListBean {

    private String msg;
    private String statusCode;
    /**
     * Null, not an empty list, until set, so callers check before iterating; the getter returns
     * the stored list itself.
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
     * Each row stands alone; nothing in this class orders the list by showDate or totals amounts
     * across rows.
     */
    public static class BodyBean {

        private String laborCost;
        private String mainCost;
        private String materialPrice;
        private String measureBillCost;
        private String mechanicPrice;
        private int pageNum;
        private int pageSize;
        private String showDate;
        private String professionCost;
        private String vehiclePrice;
        private String memberCost;
        private String oilPrice;

        public String getProfessionCost() {
            // Returns "" instead of null, so summing across rows requires the caller to parse each
            // string and decide how to treat "", which Double.parseDouble would reject with a
            // NumberFormatException.
            return professionCost==null?"":professionCost;
        }

        public void setProfessionCost(String professionCost) {
            this.professionCost = professionCost;
        }

        public String getLaborCost() {
            return laborCost==null?"":laborCost;
        }

        public void setLaborCost(String laborCost) {
            this.laborCost = laborCost;
        }

        public String getMeasureBillCost() {
            return measureBillCost==null?"":measureBillCost;
        }

        public void setMeasureBillCost(String measureBillCost) {
            this.measureBillCost = measureBillCost;
        }

        public String getMainCost() {
            return mainCost==null?"":mainCost;
        }

        public void setMainCost(String mainCost) {
            this.mainCost = mainCost;
        }

        public String getMaterialPrice() {
            return materialPrice==null?"":materialPrice;
        }

        public void setMaterialPrice(String materialPrice) {
            this.materialPrice = materialPrice;
        }

        public String getMechanicPrice() {
            return mechanicPrice==null?"":mechanicPrice;
        }

        public void setMechanicPrice(String mechanicPrice) {
            this.mechanicPrice = mechanicPrice;
        }

        /**
         * Paging values sit on every row rather than on the list wrapper, so each row object holds
         * its own pageNum and pageSize.
         */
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

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getVehiclePrice() {
            return vehiclePrice==null?"":vehiclePrice;
        }

        public void setVehiclePrice(String vehiclePrice) {
            this.vehiclePrice = vehiclePrice;
        }

        public String getMemberCost() {
            return memberCost==null?"":memberCost;
        }

        public void setMemberCost(String memberCost) {
            this.memberCost = memberCost;
        }

        public String getOilPrice() {
            return oilPrice==null?"":oilPrice;
        }

        public void setOilPrice(String oilPrice) {
            this.oilPrice = oilPrice;
        }
    }
}
