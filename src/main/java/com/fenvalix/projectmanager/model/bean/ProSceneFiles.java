package com.fenvalix.projectmanager.model.bean;

public class ProSceneFiles {

    private String body;
    private String statusCode;

    public String getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {
    }
}
