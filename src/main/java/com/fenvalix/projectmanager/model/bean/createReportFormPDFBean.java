package com.fenvalix.projectmanager.model.bean;

public class createReportFormPDFBean {

    private zz.M280 body;

    public zz.M280 getBody() {
        return body;
    }
}
