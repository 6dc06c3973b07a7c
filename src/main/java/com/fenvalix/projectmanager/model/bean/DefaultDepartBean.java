/*
 * An id/name pair set once by the constructor; with only getters, the class offers no way to
 * change either value afterwards.
 */
package com.fenvalix.projectmanager.model.bean;

public class DefaultDepartBean {

    private int id;
    private String name;

    public DefaultDepartBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
