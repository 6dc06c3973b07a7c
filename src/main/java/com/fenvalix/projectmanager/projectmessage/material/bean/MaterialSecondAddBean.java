/*
 * Holds one material entry as plain strings: an id, a total, a name, a unit, a unit price and a
 * supplier id, each with a getter and setter and no checks.
 */
package com.fenvalix.projectmanager.projectmessage.material.bean;

public class MaterialSecondAddBean {

    /**
     * Accessors keep this field's spelling: getMId and setMId.
     */
    private String MId;
    /**
     * total and unitPrice stay text; nothing here parses or validates them, so callers convert.
     */
    private String total;
    private String name;
    private String unit;
    private String unitPrice;
    private String supplierId;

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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
