/*
 * Holds one contract bill row as plain strings: order number, code, name, unit, quantity, unit
 * price, total and remark. Nothing links the fields, so totalPrice is whatever the caller sets; it
 * is not computed from quantities and unitPrice.
 */
package com.fenvalix.projectmanager.income.revenuecontract.bean;

public class BillAddHTSRBean {

    private String orderNum;
    private String code;
    private String billName;
    private String unit;
    private String quantities;
    private String unitPrice;
    private String totalPrice;
    private String remark;

    /**
     * orderNum and remark have setters but no getters, so in this class they can be written but
     * not read back.
     */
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
