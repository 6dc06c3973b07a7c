/*
 * Carries one int value, which reads 0 when never assigned.
 */
package com.fenvalix.projectmanager.model.bean;

public class ShiJiaZhuangBean {

    private int data;

    public int getData() {
        return data;
    }
}
