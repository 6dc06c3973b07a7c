package com.fenvalix.projectmanager.model.bean;

public class IfFillResonBean {

    private String check;
    private zz.M296 statusCode;

    public String getCheck() {
        return check;
    }

    public zz.M296 getStatusCode() {
        return statusCode;
    }
}
