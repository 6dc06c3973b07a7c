package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the project chosen on the stock totals screen (its id).
 */
public class ProjectNameEventBean {

    private String projectName;

    public ProjectNameEventBean(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
