package com.fenvalix.projectmanager.model.bean;

public class WarnMsg {

    private String userName;
    private String reason;

    public String getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }
}
