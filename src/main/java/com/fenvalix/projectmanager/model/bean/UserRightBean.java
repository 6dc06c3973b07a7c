/*
 * Holds a data string and a code string, both read-only.
 */
package com.fenvalix.projectmanager.model.bean;

public class UserRightBean {

    private String data;
    private String code;

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
