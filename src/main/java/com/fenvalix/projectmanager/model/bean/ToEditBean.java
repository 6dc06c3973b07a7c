/*
 * Holds one int id, which is 0 until setId is called.
 */
package com.fenvalix.projectmanager.model.bean;

public class ToEditBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
