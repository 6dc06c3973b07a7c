package com.fenvalix.projectmanager.model.bean;

public class MsgCheckBean {

    private String msg;
    private String code;
    private zz.M762 statusCode;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public zz.M762 getStatusCode() {
        return statusCode;
    }
}
