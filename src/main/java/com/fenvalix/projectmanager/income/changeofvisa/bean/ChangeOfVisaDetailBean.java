package com.fenvalix.projectmanager.income.changeofvisa.bean;

public class ChangeOfVisaDetailBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
