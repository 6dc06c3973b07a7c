/*
 * Reply with a status code, an id and a message, read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

public class AddEmployeeBean {

    private String statusCode;
    private int id;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
