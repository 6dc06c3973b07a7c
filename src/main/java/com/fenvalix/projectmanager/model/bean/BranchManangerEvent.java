package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the contract management data, handed on to the bar and pie charts.
 */
public class BranchManangerEvent {

    private ContractManagementBean bean;

    private int type;

    public BranchManangerEvent(ContractManagementBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public ContractManagementBean getBean() {
        return bean;
    }

    public void setBean(ContractManagementBean bean) {
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
