/*
 * Holds one int named data, which reads 0 when never assigned.
 */
package com.fenvalix.projectmanager.model.bean;

public class FkCountBean {

    private int data;

    public int getData() {
        return data;
    }
}
