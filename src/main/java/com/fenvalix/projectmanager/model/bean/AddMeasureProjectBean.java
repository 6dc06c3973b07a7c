/*
 * Carries one msg string, read only through getMsg; no code here assigns it.
 */
package com.fenvalix.projectmanager.model.bean;

public class AddMeasureProjectBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
