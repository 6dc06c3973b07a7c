/*
 * Holds a message text and a taxFeesId string, both read-only and null when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class FeeOrTaxBean {

    private String msg;
    private String taxFeesId;

    public String getMsg() {
        return msg;
    }

    public String getTaxFeesId() {
        return taxFeesId;
    }
}
