package com.fenvalix.projectmanager.model.bean;

public class DeleteBuilderDiaryBean {

    private zz.M799 statusCode;

    public zz.M799 getStatusCode() {
        return statusCode;
    }
}
