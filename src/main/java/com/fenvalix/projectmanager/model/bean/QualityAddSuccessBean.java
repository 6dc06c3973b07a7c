package com.fenvalix.projectmanager.model.bean;

public class QualityAddSuccessBean {

    private zz.M496 belongId;
    private String statusCode;

    public zz.M496 getBelongId() {
        return belongId;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
