/*
 * Holds a response made of a status code, a message and a list of priced items, plus three
 * BigDecimal totals stored beside the list. Nothing computes those totals from the items: they are
 * set on their own and can differ from any sum over the list. Every field starts null, the
 * BigDecimal ones included, so arithmetic needs a null check first.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class FrontPageBean {

    private String                statusCode;
    private String                msg;
    /**
     * body stays null until set, which is a different state from an empty list, so check for null
     * before iterating.
     */
    private List<BodyBean>        body;
    /**
     * BigDecimal equals also compares scale, so new BigDecimal("12.5").equals(new
     * BigDecimal("12.50")) is false while compareTo returns 0. Comparing these prices therefore
     * needs compareTo.
     */
    private BigDecimal mechanicPrice;
    private BigDecimal memberPrice;
    private BigDecimal malaterialPrice;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BigDecimal getMechanicPrice() {
        return mechanicPrice;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMechanicPrice(BigDecimal mechanicPrice) {
        this.mechanicPrice = mechanicPrice;
    }

    public BigDecimal getMalaterialPrice() {
        return malaterialPrice;
    }

    public void setMalaterialPrice(BigDecimal malaterialPrice) {
        this.malaterialPrice = malaterialPrice;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Each item carries several BigDecimal cost fields and an engineerTotal. No method here adds
     * up the costs, so engineerTotal is whatever value was stored, not a derived sum.
     */
    public static class BodyBean {

        private String     pricingCode;
        private String     code;
        private String     name;
        private BigDecimal mechanicCost;
        /**
         * buildDepartId is a primitive int and reads 0 when it was never set.
         */
        private int        buildDepartId;
        private String     unit;
        private BigDecimal vehicleCost;
        /**
         * Adding item costs with BigDecimal.add keeps the larger scale, for example 1.5 plus 2.25
         * gives 3.75. Passing a null cost to add throws NullPointerException.
         */
        private BigDecimal oilCost;
        private BigDecimal memberCost;
        private BigDecimal materialCost;
        private BigDecimal engineerTotal;

        public String getPricingCode() {
            return pricingCode;
        }

        public void setPricingCode(String pricingCode) {
            this.pricingCode = pricingCode;
        }

        public BigDecimal getMechanicCost() {
            return mechanicCost;
        }

        public void setMechanicCost(BigDecimal mechanicCost) {
            this.mechanicCost = mechanicCost;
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

        public BigDecimal getEngineerTotal() {
            return engineerTotal;
        }

        public void setEngineerTotal(BigDecimal engineerTotal) {
            this.engineerTotal = engineerTotal;
        }

        public BigDecimal getMemberCost() {
            return memberCost;
        }

        public void setMemberCost(BigDecimal memberCost) {
            this.memberCost = memberCost;
        }

        public BigDecimal getMaterialCost() {
            return materialCost;
        }

        public void setMaterialCost(BigDecimal materialCost) {
            this.materialCost = materialCost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getOilCost() {
            return oilCost;
        }

        public void setOilCost(BigDecimal oilCost) {
            this.oilCost = oilCost;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public BigDecimal getVehicleCost() {
            return vehicleCost;
        }

        public void setVehicleCost(BigDecimal vehicleCost) {
            this.vehicleCost = vehicleCost;
        }
    }
}
