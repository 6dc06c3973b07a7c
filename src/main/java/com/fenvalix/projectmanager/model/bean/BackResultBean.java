/*
 * Reply holding code, belongId, statusCode and msg, all strings, so belongId needs parsing if it
 * is used as a number.
 */
package com.fenvalix.projectmanager.model.bean;

public class BackResultBean {

    private String code;
    private String belongId;
    private String statusCode;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getBelongId() {
        return belongId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
