/*
 * Holds one info string, which can be set but has no getter in this class.
 */
package com.fenvalix.projectmanager.model.bean;

public class PersonInfo {

    private String info;

    public void setInfo(String info) {
        this.info = info;
    }
}
