package com.fenvalix.projectmanager.financialmanage.bean;

public class AdvanceAddDetailBean {

    private String type;
    private String oilId;
    private zz.M367 oilName;
    private zz.M368 oilModel;
    private String carId;
    private String equipmentId;
    private zz.M371 carName;
    private zz.M372 carCode;
    private zz.M373 equipmentName;
    private zz.M374 jxModel;
    private String createTime;
    private String name;
    private String total;
    private String price;
    private String remark;

    public String getType() {
        return type;
    }

    public String getOilId() {
        return oilId;
    }

    public zz.M367 getOilName() {
        return oilName;
    }

    public zz.M368 getOilModel() {
        return oilModel;
    }

    public String getCarId() {
        return carId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public zz.M371 getCarName() {
        return carName;
    }

    public zz.M372 getCarCode() {
        return carCode;
    }

    public zz.M373 getEquipmentName() {
        return equipmentName;
    }

    public zz.M374 getJxModel() {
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
