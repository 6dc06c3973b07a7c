/*
 * Holds a single int id, which reads 0 when never assigned.
 */
package com.fenvalix.projectmanager.model.bean;

public class GoodsDraftBean {

    private int id;

    public int getId() {
        return id;
    }
}
