package com.fenvalix.projectmanager.model.bean;

public class AddBuilderDiaryActionBean {

    private zz.M236 statusCode;
    private String msg;
    private int id;

    public zz.M236 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
