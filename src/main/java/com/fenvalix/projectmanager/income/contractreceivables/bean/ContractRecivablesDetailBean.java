package com.fenvalix.projectmanager.income.contractreceivables.bean;

public class ContractRecivablesDetailBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
