package com.fenvalix.projectmanager.model.bean;

public class ShowSignedCountByDateBean {

    private String totalPrice;
    private zz.M191 body;

    public String getTotalPrice() {
        return totalPrice;
    }

    public zz.M191 getBody() {
        return body;
    }
}
