/*
 * Pairs a numeric id with a display name, both fixed at construction; the constructor takes the id
 * first and then the name.
 */
package com.fenvalix.projectmanager.model.bean;

public class MaterialType {

    private String name;
    private int id;

    public MaterialType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
