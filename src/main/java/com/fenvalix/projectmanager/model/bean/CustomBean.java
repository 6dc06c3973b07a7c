/*
 * Holds one line item as twenty mutable strings: code, name, unit, type, work content, and planned
 * quantity, price and total. It also has predicted price, total and quantities, predicted labor,
 * material and machine fees, predicted begin and end dates, radices with a remark, a rate and an
 * actual price. Every field has a getter and a setter, and the only constructor is the default
 * one, so an item starts with every field null and is filled one field at a time.
 */
package com.fenvalix.projectmanager.model.bean;

public class CustomBean {

    private String code;
    private String name;
    private String unit;
    private String type;
    private String workcontent;
    /**
     * Quantities, prices and totals are text, so any calculation needs parsing, and null or empty
     * strings will not parse. Parsing to double brings binary rounding, for example 0.1 + 0.2
     * becomes 0.30000000000000004.
     */
    private String planquantity;
    private String planprice;
    /**
     * plantotalprice is stored on its own, and no setter recomputes it from planquantity and
     * planprice. For example, setting planquantity to "3" and planprice to "2.5" leaves
     * plantotalprice unchanged until the caller sets "7.5".
     */
    private String plantotalprice;
    private String predictprice;
    /**
     * Likewise, predicttotal is not derived here from predictprice and predictquantities, or from
     * the three predicted fee fields.
     */
    private String predicttotal;
    private String predictquantities;
    private String predictlaborfee;
    private String predictmaterialfee;
    private String predictmachinefee;
    /**
     * The begin and end dates are strings in whatever format the caller stored, and nothing here
     * checks that begin comes before end.
     */
    private String predictbegindate;
    private String predictenddate;
    private String radices;
    private String radicesremark;
    /**
     * rate is stored as text, and this class does not fix whether it is a fraction or a
     * percentage.
     */
    private String rate;
    private String actualprice;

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

    public String getWorkcontent() {
        return workcontent;
    }

    public void setWorkcontent(String workcontent) {
        this.workcontent = workcontent;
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

    public String getPredictprice() {
        return predictprice;
    }

    public void setPredictprice(String predictprice) {
        this.predictprice = predictprice;
    }

    public String getPredicttotal() {
        return predicttotal;
    }

    public void setPredicttotal(String predicttotal) {
        this.predicttotal = predicttotal;
    }

    public String getPredictquantities() {
        return predictquantities;
    }

    public void setPredictquantities(String predictquantities) {
        this.predictquantities = predictquantities;
    }

    public String getPredictlaborfee() {
        return predictlaborfee;
    }

    public void setPredictlaborfee(String predictlaborfee) {
        this.predictlaborfee = predictlaborfee;
    }

    public String getPredictmaterialfee() {
        return predictmaterialfee;
    }

    public void setPredictmaterialfee(String predictmaterialfee) {
        this.predictmaterialfee = predictmaterialfee;
    }

    public String getPredictmachinefee() {
        return predictmachinefee;
    }

    public void setPredictmachinefee(String predictmachinefee) {
        this.predictmachinefee = predictmachinefee;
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

    public String getRadices() {
        return radices;
    }

    public void setRadices(String radices) {
        this.radices = radices;
    }

    public String getRadicesremark() {
        return radicesremark;
    }

    public void setRadicesremark(String radicesremark) {
        this.radicesremark = radicesremark;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getActualprice() {
        return actualprice;
    }

    public void setActualprice(String actualprice) {
        this.actualprice = actualprice;
    }
}
