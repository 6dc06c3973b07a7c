/*
 * Holds only a status code string, which is null when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class TaskAddRes {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
