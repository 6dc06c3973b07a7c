package com.fenvalix.projectmanager.model.bean;

public class SingleUrl {

    private zz.M478 statusCode;

    public zz.M478 getStatusCode() {
        return statusCode;
    }
}
