/*
 * Holds one code string, null until filled, and no other fields.
 */
package com.fenvalix.projectmanager.model.bean;

public class JianBackData {

    private String code;

    public String getCode() {
        return code;
    }
}
