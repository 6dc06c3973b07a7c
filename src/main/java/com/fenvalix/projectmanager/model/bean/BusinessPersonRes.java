package com.fenvalix.projectmanager.model.bean;

public class BusinessPersonRes {

    private zz.M357 statusCode;

    public zz.M357 getStatusCode() {
        return statusCode;
    }
}
