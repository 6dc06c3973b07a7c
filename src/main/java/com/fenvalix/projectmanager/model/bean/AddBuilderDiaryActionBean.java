/*
 * Reply with a status code, a message and an id, read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

public class AddBuilderDiaryActionBean {

    private String statusCode;
    private String msg;
    private int id;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
