/*
 * Holds a status code and a boolean body that reads false when unset, the same as an explicit
 * false.
 */
package com.fenvalix.projectmanager.model.bean;

public class ExamRes {

    private String statusCode;
    private boolean body;

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isBody() {
        return body;
    }
}
