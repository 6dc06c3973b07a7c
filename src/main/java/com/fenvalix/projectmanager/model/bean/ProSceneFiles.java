package com.fenvalix.projectmanager.model.bean;

public class ProSceneFiles {

    private zz.M485 body;
    private zz.M486 statusCode;

    public zz.M485 getBody() {
        return body;
    }

    public zz.M486 getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {
    }
}
