package com.fenvalix.projectmanager.model.bean;

public class FeeReimburseDetailsListBean {

    private String money;
    private String url;
    private String urlAttachment;
    private String remark;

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
}
