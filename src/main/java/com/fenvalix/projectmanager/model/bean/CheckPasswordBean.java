package com.fenvalix.projectmanager.model.bean;

public class CheckPasswordBean {

    private zz.M2168 statusCode;
    private String userId;
    private String msg;

    public zz.M2168 getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getMsg() {
        return msg;
    }
}
