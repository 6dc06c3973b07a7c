/*
 * Read-only title and address strings, null until set from outside the class.
 */
package com.fenvalix.projectmanager.model.bean;

public class LacationMapBean {

    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
