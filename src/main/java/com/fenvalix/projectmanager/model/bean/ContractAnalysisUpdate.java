/*
 * Holds one type string, which is fixed when the object is constructed.
 */
package com.fenvalix.projectmanager.model.bean;

public class ContractAnalysisUpdate {

    private String type;

    public ContractAnalysisUpdate(String type) {
        this.type = type;
    }
}
