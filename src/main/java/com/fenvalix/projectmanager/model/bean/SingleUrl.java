package com.fenvalix.projectmanager.model.bean;

public class SingleUrl {

    private zz.M178 statusCode;

    public zz.M178 getStatusCode() {
        return statusCode;
    }
}
