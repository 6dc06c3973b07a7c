/*
 * Holds a password check reply: a status code, a message and a user id, which is kept as a String
 * rather than an int.
 */
package com.fenvalix.projectmanager.model.bean;

public class CheckPasswordBean {

    private String statusCode;
    private String userId;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getMsg() {
        return msg;
    }
}
