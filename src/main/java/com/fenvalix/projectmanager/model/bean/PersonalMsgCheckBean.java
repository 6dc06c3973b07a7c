/*
 * Carries only a textual status code, null until something fills it.
 */
package com.fenvalix.projectmanager.model.bean;

public class PersonalMsgCheckBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
