package com.fenvalix.projectmanager.model.bean;

public class ApproveSaveDraftBean {

    private String statusCode;
    private zz.M89 id;

    public String getStatusCode() {
        return statusCode;
    }

    public zz.M89 getId() {
        return id;
    }
}
