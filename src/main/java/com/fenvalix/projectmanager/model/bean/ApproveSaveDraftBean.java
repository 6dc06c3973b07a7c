/*
 * Holds a statusCode and an id, both strings, with getters only.
 */
package com.fenvalix.projectmanager.model.bean;

public class ApproveSaveDraftBean {

    private String statusCode;
    private String id;

    public String getStatusCode() {
        return statusCode;
    }

    public String getId() {
        return id;
    }
}
