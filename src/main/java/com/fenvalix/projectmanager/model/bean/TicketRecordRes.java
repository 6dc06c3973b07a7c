package com.fenvalix.projectmanager.model.bean;

public class TicketRecordRes {

    private zz.M611 statusCode;

    public zz.M611 getStatusCode() {
        return statusCode;
    }
}
