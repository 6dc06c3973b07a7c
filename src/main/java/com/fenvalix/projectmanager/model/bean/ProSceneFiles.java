package com.fenvalix.projectmanager.model.bean;

public class ProSceneFiles {

    private zz.M488 body;
    private zz.M489 statusCode;

    public zz.M488 getBody() {
        return body;
    }

    public zz.M489 getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {
    }
}
