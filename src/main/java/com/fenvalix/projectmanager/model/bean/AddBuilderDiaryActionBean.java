package com.fenvalix.projectmanager.model.bean;

public class AddBuilderDiaryActionBean {

    private zz.M240 statusCode;
    private String msg;
    private int id;

    public zz.M240 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
