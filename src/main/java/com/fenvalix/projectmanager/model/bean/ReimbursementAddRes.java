/*
 * Carries a single int id, which reads as 0 when never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class ReimbursementAddRes {

    private int id;

    public int getId() {
        return id;
    }
}
