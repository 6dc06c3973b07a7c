package com.fenvalix.projectmanager.model.bean;

public class WarnMsg {

    private zz.M533 userName;
    private String reason;

    public zz.M533 getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }
}
