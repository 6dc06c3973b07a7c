package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewFinancePayMentAddPic {

    private String statusCode;
    private zz.M387 msg;
    private List<String> body;

    public String getStatusCode() {
        return statusCode;
    }

    public zz.M387 getMsg() {
        return msg;
    }

    public List<String> getBody() {
        return body;
    }
}
