/*
 * Holds a status code and a list of id and name string pairs; the list is null when unset, so
 * check it before iterating.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ExamersRes {

    private String statusCode;
    private List<BodyBean> body;

    public String getStatusCode() {
        return statusCode;
    }

    public List<BodyBean> getBody() {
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
