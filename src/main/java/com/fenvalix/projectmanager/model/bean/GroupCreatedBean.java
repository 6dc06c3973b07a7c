package com.fenvalix.projectmanager.model.bean;

public class GroupCreatedBean {

    private zz.M175 statusCode;
    private zz.M176 groupId;

    public zz.M175 getStatusCode() {
        return statusCode;
    }

    public zz.M176 getGroupId() {
        return groupId;
    }
}
