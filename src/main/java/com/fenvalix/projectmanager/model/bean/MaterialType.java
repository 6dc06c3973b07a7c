package com.fenvalix.projectmanager.model.bean;

public class MaterialType {

    private String name;

    public String getName() {
        return name;
    }
}
