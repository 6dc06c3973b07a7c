/*
 * Carries a status code and a groupId, both Strings and read-only.
 */
package com.fenvalix.projectmanager.model.bean;

public class GroupCreatedBean {

    private String statusCode;
    private String groupId;

    public String getStatusCode() {
        return statusCode;
    }

    public String getGroupId() {
        return groupId;
    }
}
