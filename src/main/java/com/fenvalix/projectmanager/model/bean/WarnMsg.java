package com.fenvalix.projectmanager.model.bean;

public class WarnMsg {

    private zz.M530 userName;
    private String reason;

    public zz.M530 getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }
}
