package com.fenvalix.projectmanager.model.bean;

public class BusinessPersonRes {

    private zz.M353 statusCode;

    public zz.M353 getStatusCode() {
        return statusCode;
    }
}
