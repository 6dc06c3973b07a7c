/*
 * Read-only pair of a msg string and an int otherId, which defaults to 0 when never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class AddOtherProjectBean {

    private String msg;
    private int otherId;

    public String getMsg() {
        return msg;
    }

    public int getOtherId() {
        return otherId;
    }
}
