/*
 * Holds one person row: int id, member id, hat status, entry and leader flags, plus category,
 * group, type and post names as strings. PeopleLocationBean uses it as the element type of each
 * site's worker list.
 */
package com.fenvalix.projectmanager.model.bean;

public class PeopleInformationDataBean {

    private int id;
    private String name;
    private int projectMemberId;
    /**
     * The int flags each read as 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int hatStatus;
    private int entry;
    private int isLeader;
    private String workerCategory;
    private String workerGroupName;
    private String workerTypeName;
    private String workPostName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProjectMemberId() {
        return projectMemberId;
    }

    public int getHatStatus() {
        return hatStatus;
    }

    public int getEntry() {
        return entry;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public String getWorkerCategory() {
        return workerCategory;
    }

    public String getWorkerGroupName() {
        return workerGroupName;
    }

    public String getWorkerTypeName() {
        return workerTypeName;
    }

    public String getWorkPostName() {
        return workPostName;
    }
}
