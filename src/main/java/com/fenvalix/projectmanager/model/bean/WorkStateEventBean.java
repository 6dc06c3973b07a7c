/*
 * Carries four query values together as one object: a project id, a principal id, and a start and
 * an end time given as strings.
 */
package com.fenvalix.projectmanager.model.bean;

public class WorkStateEventBean {

    private int projectId;
    private int principalId;
    private String searchStartTime;
    private String searchEndTime;

    /**
     * Sets all four fields without checks. Ids of 0 are accepted, the time strings may be null,
     * and their format is left to whoever builds and reads the object.
     */
    public WorkStateEventBean(int projectId, int principalId, String searchStartTime, String searchEndTime) {
        this.projectId = projectId;
        this.principalId = principalId;
        this.searchStartTime = searchStartTime;
        this.searchEndTime = searchEndTime;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(int principalId) {
        this.principalId = principalId;
    }

    public String getSearchStartTime() {
        return searchStartTime;
    }

    public void setSearchStartTime(String searchStartTime) {
        this.searchStartTime = searchStartTime;
    }

    public String getSearchEndTime() {
        return searchEndTime;
    }

    public void setSearchEndTime(String searchEndTime) {
        this.searchEndTime = searchEndTime;
    }
}
