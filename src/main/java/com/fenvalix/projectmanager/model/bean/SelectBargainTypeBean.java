/*
 * Holds one name, fixed at construction and read through a getter.
 */
package com.fenvalix.projectmanager.model.bean;

public class SelectBargainTypeBean {

    private String name;

    public SelectBargainTypeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
