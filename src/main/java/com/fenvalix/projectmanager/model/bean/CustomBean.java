package com.fenvalix.projectmanager.model.bean;

public class CustomBean {

    private String code;
    private String name;
    private String unit;
    private String type;
    private zz.M306 workcontent;
    private String planquantity;
    private String planprice;
    private String plantotalprice;
    private zz.M310 predictprice;
    private zz.M311 predicttotal;
    private zz.M312 predictquantities;
    private zz.M313 predictlaborfee;
    private zz.M314 predictmaterialfee;
    private zz.M315 predictmachinefee;
    private String predictbegindate;
    private String predictenddate;
    private zz.M322 radices;
    private zz.M323 radicesremark;
    private zz.M324 rate;
    private zz.M331 actualprice;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public zz.M306 getWorkcontent() {
        return workcontent;
    }

    public String getPlanquantity() {
        return planquantity;
    }

    public void setPlanquantity(String planquantity) {
        this.planquantity = planquantity;
    }

    public String getPlanprice() {
        return planprice;
    }

    public void setPlanprice(String planprice) {
        this.planprice = planprice;
    }

    public String getPlantotalprice() {
        return plantotalprice;
    }

    public void setPlantotalprice(String plantotalprice) {
        this.plantotalprice = plantotalprice;
    }

    public zz.M310 getPredictprice() {
        return predictprice;
    }

    public zz.M311 getPredicttotal() {
        return predicttotal;
    }

    public zz.M312 getPredictquantities() {
        return predictquantities;
    }

    public zz.M313 getPredictlaborfee() {
        return predictlaborfee;
    }

    public zz.M314 getPredictmaterialfee() {
        return predictmaterialfee;
    }

    public zz.M315 getPredictmachinefee() {
        return predictmachinefee;
    }

    public String getPredictbegindate() {
        return predictbegindate;
    }

    public void setPredictbegindate(String predictbegindate) {
        this.predictbegindate = predictbegindate;
    }

    public String getPredictenddate() {
        return predictenddate;
    }

    public void setPredictenddate(String predictenddate) {
        this.predictenddate = predictenddate;
    }

    public zz.M322 getRadices() {
        return radices;
    }

    public zz.M323 getRadicesremark() {
        return radicesremark;
    }

    public zz.M324 getRate() {
        return rate;
    }

    public zz.M331 getActualprice() {
        return actualprice;
    }
}
