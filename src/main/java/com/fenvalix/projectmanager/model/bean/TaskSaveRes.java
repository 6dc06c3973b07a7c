/*
 * Read-only holder of a status code string; no code in the class assigns it.
 */
package com.fenvalix.projectmanager.model.bean;

public class TaskSaveRes {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
