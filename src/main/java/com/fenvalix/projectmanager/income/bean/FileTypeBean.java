package com.fenvalix.projectmanager.income.bean;

public class FileTypeBean {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
