/*
 * Carries only a status code string, read through a single getter.
 */
package com.fenvalix.projectmanager.model.bean;

public class DeleteBuilderDiaryBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
