package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddFeeApplyImageBean {

    private zz.M517 statusCode;
    private List<String> urls;

    public zz.M517 getStatusCode() {
        return statusCode;
    }

    public List<String> getUrls() {
        return urls;
    }
}
