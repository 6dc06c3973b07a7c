/*
 * Has the same two fields as SignOutProAmountRes, but it is a separate type, so neither can stand
 * in for the other.
 */
package com.fenvalix.projectmanager.model.bean;

public class SignProAmountRes {

    private int statusCode;
    private String msg;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
