/*
 * Holds one list item record: a status code and a message, a body with the item's fields, and a
 * list of FunctionBean entries beside the body. Quantities, unit price and engineering amount are
 * BigDecimal, so decimal values keep their exact digits; the remaining fields are Strings or ints.
 * All members are plain getters and setters, so nothing is derived or checked here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Unlike ProfessionDetailBean, this outer class does not declare Serializable; only its BodyBean
 * does.
 */
public class ProfessionListDetailBean {

    /**
     * A String status code, so compare it with equals rather than ==.
     */
    private String statusCode;
    private BodyBean body;
    private String msg;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getFunction; null and an empty list stay distinct.
     */
    private List<FunctionBean> function;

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

    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * Serializable on its own. Every field is a String, an int or a BigDecimal, and all of these
     * are serializable, so a body object can be serialized without its outer response.
     */
    public static class BodyBean implements Serializable {

        private String billName;
        private String createName;
        /**
         * Timestamps are plain Strings with no parsing or format check in this class.
         */
        private String createat;
        private int dimDepart;
        /**
         * The BigDecimal amounts stay null until set, unlike the int fields, which read as 0.
         * Check for null before calling arithmetic methods such as multiply.
         */
        private BigDecimal engineeringamount;
        private int id;
        private String itemCode;
        private String measuringunit;
        /**
         * Spelled ownerid in all lower case here, while ProfessionDetailBean uses ownerId; the
         * accessor names follow each spelling.
         */
        private int ownerid;
        private BigDecimal quantities;
        private String remark;
        private String subcontractname;
        private String subcontracttype;
        private BigDecimal unitprice;
        private String updateName;
        private String updateat;

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateat() {
            return createat;
        }

        public void setCreateat(String createat) {
            this.createat = createat;
        }

        public int getDimDepart() {
            return dimDepart;
        }

        public void setDimDepart(int dimDepart) {
            this.dimDepart = dimDepart;
        }

        public BigDecimal getEngineeringamount() {
            return engineeringamount;
        }

        public void setEngineeringamount(BigDecimal engineeringamount) {
            this.engineeringamount = engineeringamount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getMeasuringunit() {
            return measuringunit;
        }

        public void setMeasuringunit(String measuringunit) {
            this.measuringunit = measuringunit;
        }

        public int getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(int ownerid) {
            this.ownerid = ownerid;
        }

        public BigDecimal getQuantities() {
            return quantities;
        }

        public void setQuantities(BigDecimal quantities) {
            this.quantities = quantities;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSubcontractname() {
            return subcontractname;
        }

        public void setSubcontractname(String subcontractname) {
            this.subcontractname = subcontractname;
        }

        public String getSubcontracttype() {
            return subcontracttype;
        }

        public void setSubcontracttype(String subcontracttype) {
            this.subcontracttype = subcontracttype;
        }

        public BigDecimal getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(BigDecimal unitprice) {
            this.unitprice = unitprice;
        }

        public String getUpdateName() {
            return updateName;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public String getUpdateat() {
            return updateat;
        }

        public void setUpdateat(String updateat) {
            this.updateat = updateat;
        }
    }

    /**
     * Same fields as ProfessionDetailBean.FunctionBean but a distinct type; converting between
     * them means copying functionName, id and the nested flag by hand.
     */
    public static class FunctionBean {
        private String functionName;
        private int id;

        private ResponsibilityFunctionBean responsibilityFunction;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        public void setResponsibilityFunction(ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }

        public static class ResponsibilityFunctionBean {
            private int id;
            private boolean selectFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }
        }
    }
}
