package com.fenvalix.projectmanager.model.bean;

public class MsgCheckBean {

    private String msg;
    private String code;
    private zz.M765 statusCode;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public zz.M765 getStatusCode() {
        return statusCode;
    }
}
