/*
 * Keeps a total price and a body, both as plain strings at top level rather than in a nested
 * object.
 */
package com.fenvalix.projectmanager.model.bean;

public class ShowSignedCountByDateBean {

    private String totalPrice;
    private String body;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getBody() {
        return body;
    }
}
