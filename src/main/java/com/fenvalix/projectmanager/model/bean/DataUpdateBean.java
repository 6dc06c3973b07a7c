package com.fenvalix.projectmanager.model.bean;

public class DataUpdateBean {

    private zz.M90 type;
    private String title;
    private String projectName;
    private String name;
    private String projectId;

    public zz.M90 getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
