package com.fenvalix.projectmanager.model.bean;

public class WorkAmountRemarkBean {

    private zz.M219 body;

    public zz.M219 getBody() {
        return body;
    }
}
