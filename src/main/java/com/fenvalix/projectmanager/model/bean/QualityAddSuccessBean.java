package com.fenvalix.projectmanager.model.bean;

public class QualityAddSuccessBean {

    private zz.M499 belongId;
    private String statusCode;

    public zz.M499 getBelongId() {
        return belongId;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
