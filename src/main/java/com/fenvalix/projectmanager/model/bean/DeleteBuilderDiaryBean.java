package com.fenvalix.projectmanager.model.bean;

public class DeleteBuilderDiaryBean {

    private zz.M802 statusCode;

    public zz.M802 getStatusCode() {
        return statusCode;
    }
}
