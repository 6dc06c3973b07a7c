/*
 * Read-only pair of strings, check and statusCode, both null until set from outside.
 */
package com.fenvalix.projectmanager.model.bean;

public class IfFillResonBean {

    private String check;
    private String statusCode;

    public String getCheck() {
        return check;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
