/*
 * Carries a string code and data plus two int counts, notice and officeReport, which read as 0
 * when never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class RedDotBean {

    private String code;
    private String data;
    private int notice;
    private int officeReport;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public int getNotice() {
        return notice;
    }

    public int getOfficeReport() {
        return officeReport;
    }
}
