package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RegisterBean {

    private List<RegisterCompaniesBean.ListBean> list;
    private String userId;
    private String msg;
    private zz.M180 statusCode;

    public List<RegisterCompaniesBean.ListBean> getList() {
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public String getMsg() {
        return msg;
    }

    public zz.M180 getStatusCode() {
        return statusCode;
    }
}
