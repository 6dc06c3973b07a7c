/*
 * Wraps one ProjectItem in a single object; the constructor sets it and the setter can replace it.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProjectMsgDetailsBeanEvent {

    public ProjectMsgDetailsBeanEvent(ProjectItem bean) {
        this.bean = bean;
    }

    private ProjectItem bean;

    public ProjectItem getBean() {
        return bean;
    }

    public void setBean(ProjectItem bean) {
        this.bean = bean;
    }
}
