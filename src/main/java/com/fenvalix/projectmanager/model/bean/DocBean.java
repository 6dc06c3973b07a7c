/*
 * Holds a message string and an int pos, which reads as 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class DocBean {

    private String msg;
    private int pos;

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}
