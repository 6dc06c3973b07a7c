package com.fenvalix.projectmanager.model.bean;

public class TicketRecordRes {

    private zz.M608 statusCode;

    public zz.M608 getStatusCode() {
        return statusCode;
    }
}
