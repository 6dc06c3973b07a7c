/*
 * Holds one line of an advance entry as plain strings. The line can carry oil, car and equipment
 * ids, names and models, plus a creation time, a name, a quantity, a price and a remark. Only
 * createTime, name, total, price and remark have setters here; the other fields are read through
 * getters alone.
 */
package com.fenvalix.projectmanager.financialmanage.bean;

public class AdvanceAddDetailBean {

    private String type;
    private String oilId;
    private String oilName;
    private String oilModel;
    private String carId;
    private String equipmentId;
    private String carName;
    private String carCode;
    private String equipmentName;
    private String jxModel;
    /**
     * A String here, while the list item in AdvanceDetailBean keeps createTime as an int, so
     * copying between the two needs a conversion.
     */
    private String createTime;
    private String name;
    /**
     * Quantity and price are text, not numbers, so anything that totals a line must parse them and
     * handle blank or malformed values itself.
     */
    private String total;
    private String price;
    private String remark;

    public String getType() {
        return type;
    }

    public String getOilId() {
        return oilId;
    }

    public String getOilName() {
        return oilName;
    }

    public String getOilModel() {
        return oilModel;
    }

    public String getCarId() {
        return carId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getJxModel() {
        return jxModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
