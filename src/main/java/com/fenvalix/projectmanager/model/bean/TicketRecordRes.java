/*
 * Read-only holder of a status code string that no code here assigns.
 */
package com.fenvalix.projectmanager.model.bean;

public class TicketRecordRes {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
