/*
 * Holds a single body string, read through getBody.
 */
package com.fenvalix.projectmanager.model.bean;

public class createReportFormPDFBean {

    private String body;

    public String getBody() {
        return body;
    }
}
