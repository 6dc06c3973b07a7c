/*
 * Holds one fee line: a type identifier, a purpose and an amount. All three are Strings, so the
 * amount may be null and must be parsed before any arithmetic.
 */
package com.fenvalix.projectmanager.model.bean;

public class FeeItemBean {
    private String feeTypeId;
    private String purpose;
    private String money;

    public String getFeeTypeId() {
        return feeTypeId;
    }

    public void setFeeTypeId(String feeTypeId) {
        this.feeTypeId = feeTypeId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
