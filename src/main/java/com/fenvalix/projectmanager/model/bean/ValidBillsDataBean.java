/*
 * Holds one int total, which is 0 unless filled by reflection.
 */
package com.fenvalix.projectmanager.model.bean;

public class ValidBillsDataBean {

    private int total;

    public int getTotal() {
        return total;
    }
}
