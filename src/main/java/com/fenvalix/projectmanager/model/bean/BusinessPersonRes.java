package com.fenvalix.projectmanager.model.bean;

public class BusinessPersonRes {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
