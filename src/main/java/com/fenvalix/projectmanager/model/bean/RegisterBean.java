/*
 * Holds a registration reply: a user id, a status code, a message, a secondInit string and a list
 * of company entries.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RegisterBean {

    /**
     * The element type is shared with RegisterCompaniesBean, so changing that nested class changes
     * what this list holds.
     */
    private List<RegisterCompaniesBean.ListBean> list;
    private String userId;
    private String statusCode;
    private String msg;
    private String secondInit;

    public List<RegisterCompaniesBean.ListBean> getList() {
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getSecondInit() {
        return secondInit;
    }
}
