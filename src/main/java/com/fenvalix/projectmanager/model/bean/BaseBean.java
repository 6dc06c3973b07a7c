/*
 * Holds only a statusCode and a msg, both Strings, exposed through getters with no setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class BaseBean {

    private String statusCode;
    private String msg;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
