package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ManagerFeeStoreBean {

    private String actualFee;
    private String remark;
    private String proId;
    private String useTime;
    private List<String> imgUrl;
    private String name;
    private String feeId;

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }
}
