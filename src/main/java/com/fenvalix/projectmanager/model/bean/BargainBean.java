/*
 * Holds a single int type that only the constructor sets, kept private with no getter.
 */
package com.fenvalix.projectmanager.model.bean;

public class BargainBean {

    private int type;

    public BargainBean(int type) {
        this.type = type;
    }
}
