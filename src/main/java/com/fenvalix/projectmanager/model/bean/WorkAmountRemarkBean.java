/*
 * Holds a single body string that only its getter exposes.
 */
package com.fenvalix.projectmanager.model.bean;

public class WorkAmountRemarkBean {

    private String body;

    public String getBody() {
        return body;
    }
}
