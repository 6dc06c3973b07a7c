/*
 * Carries one int definedId, read via getDefinedId and 0 if never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class ApprovalCustomBean {

    private int definedId;

    public int getDefinedId() {
        return definedId;
    }
}
