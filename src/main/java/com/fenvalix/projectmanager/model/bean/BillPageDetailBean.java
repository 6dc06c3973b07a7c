/*
 * Carries a paged detail response as an envelope of status code, message and a body. The body
 * holds a code, a name, a unit, a department id, paging numbers, a completed quantity, an
 * over-quantity count and nine price figures. Every accessor stores or returns its field as is,
 * with no defaulting or checks. Absent Strings therefore come back null and absent ints come back
 * 0.
 */
package com.fenvalix.projectmanager.model.bean;

public class BillPageDetailBean {

    private String statusCode;
    private BodyBean body;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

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

    public static class BodyBean {
        /**
         * overQuantity is an int while completquanty is a String, so comparing the two needs
         * completquanty parsed first; overQuantity reads 0 when absent.
         */
        private int overQuantity;
        private int buildDepartId;
        private String code;
        private String name;
        /**
         * pageNum and pageSize are ints that default to 0, so a body without them reports page 0
         * of size 0, and a caller dividing by pageSize must guard against 0.
         */
        private int pageNum;
        private int pageSize;
        private String unit;
        private String completquanty;
        /**
         * Prices are Strings, so any sum needs each one parsed. A null price passed to
         * Double.parseDouble throws NullPointerException, and an empty one throws
         * NumberFormatException. For example, labor "10" plus material "2.5" parses to 12.5.
         */
        private String laborPrice;
        private String materialPrice;
        private String mechanicPrice;
        private String memberPrice;
        private String oilPrice;
        private String professionPrice;
        private String vehiclePrice;
        private String measurePrice;
        private String managePrice;

        public int getOverQuantity() {
            return overQuantity;
        }

        public void setOverQuantity(int overQuantity) {
            this.overQuantity = overQuantity;
        }

        public String getCompletquanty() {
            return completquanty;
        }

        public void setCompletquanty(String completquanty) {
            this.completquanty = completquanty;
        }

        public String getLaborPrice() {
            return laborPrice;
        }

        public void setLaborPrice(String laborPrice) {
            this.laborPrice = laborPrice;
        }

        public String getMaterialPrice() {
            return materialPrice;
        }

        public void setMaterialPrice(String materialPrice) {
            this.materialPrice = materialPrice;
        }

        public String getMechanicPrice() {
            return mechanicPrice;
        }

        public void setMechanicPrice(String mechanicPrice) {
            this.mechanicPrice = mechanicPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getOilPrice() {
            return oilPrice;
        }

        public void setOilPrice(String oilPrice) {
            this.oilPrice = oilPrice;
        }

        public String getProfessionPrice() {
            return professionPrice;
        }

        public void setProfessionPrice(String professionPrice) {
            this.professionPrice = professionPrice;
        }

        public String getVehiclePrice() {
            return vehiclePrice;
        }

        public void setVehiclePrice(String vehiclePrice) {
            this.vehiclePrice = vehiclePrice;
        }

        public String getMeasurePrice() {
            return measurePrice;
        }

        public void setMeasurePrice(String measurePrice) {
            this.measurePrice = measurePrice;
        }

        public String getManagePrice() {
            return managePrice;
        }

        public void setManagePrice(String managePrice) {
            this.managePrice = managePrice;
        }

        public int getBuildDepartId() {
            return buildDepartId;
        }

        public void setBuildDepartId(int buildDepartId) {
            this.buildDepartId = buildDepartId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
