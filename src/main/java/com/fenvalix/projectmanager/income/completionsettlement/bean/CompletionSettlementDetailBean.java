package com.fenvalix.projectmanager.income.completionsettlement.bean;

public class CompletionSettlementDetailBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
