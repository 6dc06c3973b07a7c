package com.fenvalix.projectmanager.projectmessage.material.bean;

public class MaterialSecondAddBean {

    private String MId;
    private String total;
    private String name;
    private String unit;
    private zz.M784 unitPrice;
    private zz.M785 supplierId;

    public String getMId() {
        return MId;
    }

    public void setMId(String MId) {
        this.MId = MId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public zz.M784 getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(zz.M784 unitPrice) {
        this.unitPrice = unitPrice;
    }

    public zz.M785 getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(zz.M785 supplierId) {
        this.supplierId = supplierId;
    }
}
