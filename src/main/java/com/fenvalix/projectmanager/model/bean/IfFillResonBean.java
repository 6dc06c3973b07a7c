package com.fenvalix.projectmanager.model.bean;

public class IfFillResonBean {

    private String check;
    private zz.M292 statusCode;

    public String getCheck() {
        return check;
    }

    public zz.M292 getStatusCode() {
        return statusCode;
    }
}
