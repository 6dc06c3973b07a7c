/*
 * Pairs a status code with a body that is a single string, not a nested object.
 */
package com.fenvalix.projectmanager.model.bean;

public class StaffHeadBean {

    private String statusCode;
    private String body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
