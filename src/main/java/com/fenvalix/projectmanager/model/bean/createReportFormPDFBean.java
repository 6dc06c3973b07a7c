package com.fenvalix.projectmanager.model.bean;

public class createReportFormPDFBean {

    private zz.M276 body;

    public zz.M276 getBody() {
        return body;
    }
}
