/*
 * Holds one name, set only through the constructor and never changed afterward.
 */
package com.fenvalix.projectmanager.model.bean;

public class GongRenSignTypeData {

    private String name;

    public GongRenSignTypeData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
