package com.fenvalix.projectmanager.income.completionsettlement.bean;

public class WGJSBillAddBean {

    private String orderNum;
    private String code;
    private String billName;
    private String unit;
    private String quantities;
    private String unitPrice;
    private String total;
    private String declareQuantity;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCode() {
        return code;
    }

    public String getBillName() {
        return billName;
    }

    public String getUnit() {
        return unit;
    }

    public String getQuantities() {
        return quantities;
    }

    public String getUnitPrice() {
        return unitPrice;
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
}
