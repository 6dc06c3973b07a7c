package com.fenvalix.projectmanager.model.bean;

public class StaffHeadBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
