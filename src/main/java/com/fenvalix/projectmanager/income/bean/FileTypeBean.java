/*
 * Holds an int type and a url string, both set only in the constructor and read back through the
 * two getters.
 */
package com.fenvalix.projectmanager.income.bean;

public class FileTypeBean {

    private int type;
    private String url;

    public FileTypeBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
