package com.fenvalix.projectmanager.model.bean;

public class RequestSpecialBean {

    private String reimburseId;
    private String statusCode;
    private zz.M553 msg;

    public String getReimburseId() {
        return reimburseId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public zz.M553 getMsg() {
        return msg;
    }
}
