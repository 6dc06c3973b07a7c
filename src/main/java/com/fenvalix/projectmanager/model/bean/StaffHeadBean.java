package com.fenvalix.projectmanager.model.bean;

public class StaffHeadBean {

    private zz.M787 statusCode;

    public zz.M787 getStatusCode() {
        return statusCode;
    }
}
