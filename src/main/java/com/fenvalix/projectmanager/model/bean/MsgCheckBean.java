/*
 * Holds a check reply with three strings, msg, code and statusCode, each null when absent.
 */
package com.fenvalix.projectmanager.model.bean;

public class MsgCheckBean {

    private String msg;
    private String code;
    private String statusCode;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
