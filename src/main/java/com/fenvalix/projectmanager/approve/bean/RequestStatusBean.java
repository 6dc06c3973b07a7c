package com.fenvalix.projectmanager.approve.bean;

public class RequestStatusBean {

    private String statusCode;
    private String msg;
    private zz.M249 signType;
    private String id;
    private zz.M793 code;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public zz.M249 getSignType() {
        return signType;
    }

    public String getId() {
        return id;
    }

    public zz.M793 getCode() {
        return code;
    }
}
