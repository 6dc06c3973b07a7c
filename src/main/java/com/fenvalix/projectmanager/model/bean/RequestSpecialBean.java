/*
 * Carries a reimburseId, a status code and a message, all strings, which callers read through
 * getters only.
 */
package com.fenvalix.projectmanager.model.bean;

public class RequestSpecialBean {

    private String reimburseId;
    private String statusCode;
    private String msg;

    public String getReimburseId() {
        return reimburseId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
