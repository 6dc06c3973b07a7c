/*
 * Read-only pair of a status code string and a URL string, both null until filled.
 */
package com.fenvalix.projectmanager.model.bean;

public class GroupPhontoBean {

    private String statusCode;
    private String url;

    public String getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
