package com.fenvalix.projectmanager.model.bean;

public class CheckPasswordBean {

    private zz.M180 statusCode;
    private String userId;
    private String msg;

    public zz.M180 getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getMsg() {
        return msg;
    }
}
