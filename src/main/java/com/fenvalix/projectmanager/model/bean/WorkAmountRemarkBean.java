package com.fenvalix.projectmanager.model.bean;

public class WorkAmountRemarkBean {

    private zz.M223 body;

    public zz.M223 getBody() {
        return body;
    }
}
