package com.fenvalix.projectmanager.model.bean;

public class ShowSignedCountByDateBean {

    private String totalPrice;
    private zz.M187 body;

    public String getTotalPrice() {
        return totalPrice;
    }

    public zz.M187 getBody() {
        return body;
    }
}
