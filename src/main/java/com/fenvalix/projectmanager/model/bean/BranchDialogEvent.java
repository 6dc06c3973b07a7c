/*
 * Wraps one BranchWorkDetailsBean as a single event object; the constructor and setter store the
 * reference as given.
 */
package com.fenvalix.projectmanager.model.bean;

public class BranchDialogEvent {

    private BranchWorkDetailsBean branchWorkDetailsBean;

    public BranchDialogEvent(BranchWorkDetailsBean branchWorkDetailsBean) {
        this.branchWorkDetailsBean = branchWorkDetailsBean;
    }

    public BranchWorkDetailsBean getBranchWorkDetailsBean() {
        return branchWorkDetailsBean;
    }

    public void setBranchWorkDetailsBean(BranchWorkDetailsBean branchWorkDetailsBean) {
        this.branchWorkDetailsBean = branchWorkDetailsBean;
    }
}
