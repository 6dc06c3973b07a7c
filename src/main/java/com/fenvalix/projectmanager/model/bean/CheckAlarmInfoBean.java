/*
 * Carries a check result as three int counters plus status and message strings, each with a plain
 * getter and setter.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * 检查预警
 */

public class CheckAlarmInfoBean {


    /**
     * check : 1
     * overQuantity : 4
     * msg : success
     * overPrice : 2
     * statusCode : 200
     */

    private int check;
    private int overQuantity;
    private String msg;
    private int overPrice;
    /**
     * A String even though the sample shows 200, so compare it as text with equals, not
     * numerically.
     */
    private String statusCode;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOverPrice() {
        return overPrice;
    }

    public void setOverPrice(int overPrice) {
        this.overPrice = overPrice;
    }

    public int getOverQuantity() {
        return overQuantity;
    }

    public void setOverQuantity(int overQuantity) {
        this.overQuantity = overQuantity;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
