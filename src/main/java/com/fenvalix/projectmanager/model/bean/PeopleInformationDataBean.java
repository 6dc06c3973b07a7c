package com.fenvalix.projectmanager.model.bean;

public class PeopleInformationDataBean {

    private int id;
    private String name;
    private int projectMemberId;
    private int hatStatus;
    private int entry;
    private int isLeader;
    private String workerCategory;
    private String workerGroupName;
    private zz.M677 workerTypeName;
    private zz.M678 workPostName;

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

    public zz.M677 getWorkerTypeName() {
        return workerTypeName;
    }

    public zz.M678 getWorkPostName() {
        return workPostName;
    }
}
