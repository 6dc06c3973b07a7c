package com.fenvalix.projectmanager.income.revenuecontract.bean;

public class BillAddHTSRBean {

    private String orderNum;
    private String code;
    private String billName;
    private String unit;
    private String quantities;
    private String unitPrice;
    private String totalPrice;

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

    public String getTotalPrice() {
        return totalPrice;
    }
}
