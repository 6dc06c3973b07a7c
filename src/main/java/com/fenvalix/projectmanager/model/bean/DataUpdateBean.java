package com.fenvalix.projectmanager.model.bean;

public class DataUpdateBean {

    private String type;
    private String title;
    private String projectName;
    private String name;
    private String projectId;

    public DataUpdateBean(String type, String title, String name) {
        this.type = type;
        this.title = title;
        this.name = name;
    }

    public DataUpdateBean(String type, String title, String name, String projectName) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.projectName = projectName;
    }

    public DataUpdateBean(String type, String title, String name, String projectName, String projectId) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    public String getType() {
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
