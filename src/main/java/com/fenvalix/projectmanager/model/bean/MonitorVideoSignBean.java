/*
 * Holds a reply whose body is a single string, returned as is.
 */
package com.fenvalix.projectmanager.model.bean;

public class MonitorVideoSignBean {

    private String body;

    public String getBody() {
        return body;
    }
}
