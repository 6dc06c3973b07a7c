/*
 * Carries a response with a status code, a message, group and roles ids, a list of strings as body
 * and a single urls string. The two ids are ints and read 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeedBackRes {

    private String statusCode;
    private int groupId;
    private int rolesId;
    private String msg;
    private List<String> body;
    private String urls;

    public String getStatusCode() {
        return statusCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getRolesId() {
        return rolesId;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getBody() {
        return body;
    }

    public String getUrls() {
        return urls;
    }
}
