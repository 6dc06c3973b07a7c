/*
 * Carries a message and an int status code, which reads as 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class RenGongOffWorkSign {

    private String msg;
    private int statusCode;

    public String getMsg() {
        return msg;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
