package com.fenvalix.projectmanager.model.bean;

public class StaffHeadBean {

    private zz.M790 statusCode;

    public zz.M790 getStatusCode() {
        return statusCode;
    }
}
