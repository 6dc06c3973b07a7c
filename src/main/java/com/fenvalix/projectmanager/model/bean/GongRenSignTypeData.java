package com.fenvalix.projectmanager.model.bean;

public class GongRenSignTypeData {

    private String name;

    public String getName() {
        return name;
    }
}
