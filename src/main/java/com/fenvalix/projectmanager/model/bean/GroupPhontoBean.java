package com.fenvalix.projectmanager.model.bean;

public class GroupPhontoBean {

    private zz.M152 statusCode;
    private String url;

    public zz.M152 getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
