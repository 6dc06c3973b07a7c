/*
 * Pairs a file name with a file url. Unlike most beans here, both fields have setters, so
 * instances can be built and changed in code.
 */
package com.fenvalix.projectmanager.model.bean;

public class FileModels {

    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
