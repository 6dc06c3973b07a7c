/*
 * Holds a reply whose body is one cost breakdown for a single showDate: a main cost plus labor,
 * material, measure bill, mechanic, profession, vehicle, member and oil amounts, alongside paging
 * values. Each amount is kept as a string and every amount getter turns null into an empty string,
 * so callers can show values without null checks but must parse them before doing arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

public class ShowMainCostDetailByDateBean {

    /**
     * A single object rather than a list, so this reply carries one date's breakdown.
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

    public static class BodyBean {

        private String laborCost;
        /**
         * Nothing here computes mainCost from the other amounts; it is returned as stored.
         */
        private String mainCost;
        private String materialPrice;
        private String measureBillCost;
        private String mechanicPrice;
        private int pageNum;
        private int pageSize;
        /**
         * Unlike the amount fields, showDate has a plain getter and can return null.
         */
        private String showDate;
        private String professionCost;
        private String vehiclePrice;
        private String memberCost;
        private String oilPrice;

        public String getProfessionCost() {
            // Maps null to "", e.g. a never-set professionCost returns "" and a stored "12.5"
            // returns "12.5"; an empty result therefore cannot be told apart from a value that was
            // explicitly set to "".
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
         * Primitive int, so a missing page number reads as 0.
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
