/*
 * Carries two String values, belongType and payType, which the only constructor sets together.
 * There is no no-argument constructor, so callers must pass both values, though either may be
 * null.
 */
package com.fenvalix.projectmanager.model.bean;

public class FinanceUpdateBean {
    private String belongType;
    private String payType;

    public FinanceUpdateBean(String belongType, String payType) {
        this.belongType = belongType;
        this.payType = payType;
    }

    public String getBelongType() {
        return belongType;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
