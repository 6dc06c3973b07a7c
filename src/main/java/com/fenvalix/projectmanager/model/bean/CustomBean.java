package com.fenvalix.projectmanager.model.bean;

public class CustomBean {

    private String code;
    private String name;
    private String unit;
    private String type;
    private zz.M310 workcontent;
    private String planquantity;
    private String planprice;
    private String plantotalprice;
    private zz.M314 predictprice;
    private zz.M315 predicttotal;
    private zz.M316 predictquantities;
    private zz.M317 predictlaborfee;
    private zz.M318 predictmaterialfee;
    private zz.M319 predictmachinefee;
    private String predictbegindate;
    private String predictenddate;
    private zz.M326 radices;
    private zz.M327 radicesremark;
    private zz.M328 rate;
    private zz.M335 actualprice;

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

    public zz.M310 getWorkcontent() {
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

    public zz.M314 getPredictprice() {
        return predictprice;
    }

    public zz.M315 getPredicttotal() {
        return predicttotal;
    }

    public zz.M316 getPredictquantities() {
        return predictquantities;
    }

    public zz.M317 getPredictlaborfee() {
        return predictlaborfee;
    }

    public zz.M318 getPredictmaterialfee() {
        return predictmaterialfee;
    }

    public zz.M319 getPredictmachinefee() {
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

    public zz.M326 getRadices() {
        return radices;
    }

    public zz.M327 getRadicesremark() {
        return radicesremark;
    }

    public zz.M328 getRate() {
        return rate;
    }

    public zz.M335 getActualprice() {
        return actualprice;
    }
}
