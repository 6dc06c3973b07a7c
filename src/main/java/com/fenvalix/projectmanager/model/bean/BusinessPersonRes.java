/*
 * Holds a statusCode String and a body with an id and a name, both Strings, exposed through
 * getters with no setters.
 */
package com.fenvalix.projectmanager.model.bean;

public class BusinessPersonRes {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
