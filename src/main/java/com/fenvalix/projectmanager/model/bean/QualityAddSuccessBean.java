/*
 * Holds a belongId and a statusCode string, both read-only and never assigned by the class itself.
 */
package com.fenvalix.projectmanager.model.bean;

public class QualityAddSuccessBean {

    private String belongId;
    private String statusCode;

    public String getBelongId() {
        return belongId;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
