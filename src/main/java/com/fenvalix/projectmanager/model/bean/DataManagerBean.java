/*
 * Holds a list of entries under body whose only field is a function name string, exposed
 * read-only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DataManagerBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
