package com.fenvalix.projectmanager.model.bean;

public class PlatFormBean {

    private String body;

    public String getBody() {
        return body;
    }
}
