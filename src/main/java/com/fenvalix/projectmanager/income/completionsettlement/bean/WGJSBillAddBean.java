/*
 * Holds one settlement bill row. The code, name, unit, contract quantities, unit price and bill id
 * are copied from the contract's bill. Total and declared quantity are not filled by that copy.
 * The form sums total over its rows and serializes the whole list with Gson when saving.
 */
package com.fenvalix.projectmanager.income.completionsettlement.bean;

public class WGJSBillAddBean {

    /**
     * orderNum and billId have setters but no getters. Gson reads fields directly, so both still
     * appear in the saved JSON once set.
     */
    private String orderNum;
    private String code;
    private String billName;
    private String unit;
    private String quantities;
    private String unitPrice;
    /**
     * Parsed as a decimal when the rows are summed; an empty or unreadable value adds nothing.
     */
    private String total;
    private String declareQuantity;
    private String billId;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantities() {
        return quantities;
    }

    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDeclareQuantity() {
        return declareQuantity;
    }

    public void setDeclareQuantity(String declareQuantity) {
        this.declareQuantity = declareQuantity;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}
