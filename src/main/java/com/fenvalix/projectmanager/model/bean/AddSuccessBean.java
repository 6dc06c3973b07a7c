/*
 * Carries a code string and an integer data value, which reads 0 when nothing assigned it.
 */
package com.fenvalix.projectmanager.model.bean;

public class AddSuccessBean {

    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
