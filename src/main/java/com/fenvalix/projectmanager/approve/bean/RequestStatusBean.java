/*
 * Carries a reply's statusCode and msg, plus signType, id and code, all Strings that stay null
 * when absent.
 */
package com.fenvalix.projectmanager.approve.bean;

public class RequestStatusBean {

    /**
     * A String, so compare it with equals rather than ==.
     */
    private String statusCode;
    private String msg;
    private String signType;
    private String id;
    private String code;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getSignType() {
        return signType;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
