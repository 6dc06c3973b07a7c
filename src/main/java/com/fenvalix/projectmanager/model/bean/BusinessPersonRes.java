package com.fenvalix.projectmanager.model.bean;

public class BusinessPersonRes {

    private zz.M357 statusCode;
    private BodyBean body;

    public zz.M357 getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4359 id;
        private String name;

        public zz.M4359 getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
