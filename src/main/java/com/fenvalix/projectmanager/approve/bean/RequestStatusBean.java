package com.fenvalix.projectmanager.approve.bean;

public class RequestStatusBean {

    private String statusCode;
    private String msg;
    private zz.M245 signType;
    private String id;
    private zz.M790 code;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public zz.M245 getSignType() {
        return signType;
    }

    public String getId() {
        return id;
    }

    public zz.M790 getCode() {
        return code;
    }
}
