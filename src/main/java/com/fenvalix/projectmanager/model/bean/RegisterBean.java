package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class RegisterBean {

    private List<RegisterCompaniesBean.ListBean> list;
    private String userId;
    private zz.M183 statusCode;
    private String msg;

    public List<RegisterCompaniesBean.ListBean> getList() {
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public zz.M183 getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
