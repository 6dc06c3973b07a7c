/*
 * Carries a project state and a start value as plain ints. The constructor sets both together, and
 * each can then be read or replaced on its own.
 */
package com.fenvalix.projectmanager.model.bean;

public class ProjectStateEventBean {

    public ProjectStateEventBean(int projectState, int projectStartDate) {
        this.projectState = projectState;
        this.projectStartDate = projectStartDate;
    }

    private int projectState;
    /**
     * The start value is an int, not a date type, and nothing here checks its range or format.
     */
    private int projectStartDate;

    public int getProjectState() {
        return projectState;
    }

    public void setProjectState(int projectState) {
        this.projectState = projectState;
    }

    public int getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(int projectStartDate) {
        this.projectStartDate = projectStartDate;
    }
}
