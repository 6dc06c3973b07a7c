/*
 * Holds one reimbursement detail line: an amount, two url strings, a remark, a fee type given by
 * both an int id and a name, and a use time. Only getters exist, and feeTypeId reads 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

public class FeeReimburseDetailsListBean {

    private String money;
    private String url;
    private String urlAttachment;
    private String remark;
    private int feeTypeId;
    private String feeTypeName;
    private String useTime;

    public String getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlAttachment() {
        return urlAttachment;
    }

    public String getRemark() {
        return remark;
    }

    public int getFeeTypeId() {
        return feeTypeId;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getUseTime() {
        return useTime;
    }
}
