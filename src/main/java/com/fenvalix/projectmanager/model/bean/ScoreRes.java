/*
 * Carries a string code and a message, which callers read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

public class ScoreRes {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
