/*
 * Holds just one status code string and nothing else.
 */
package com.fenvalix.projectmanager.model.bean;

public class SingleUrl {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
