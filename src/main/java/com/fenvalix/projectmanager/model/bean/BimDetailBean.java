/*
 * Holds data and statusCode Strings next to a translateBean record of fileId and status.
 * translateBean sits at the top level with no body wrapper, so callers read it directly and must
 * null-check it.
 */
package com.fenvalix.projectmanager.model.bean;

public class BimDetailBean {

    private TranslateBeanBean translateBean;
    private String data;
    private String statusCode;

    public TranslateBeanBean getTranslateBean() {
        return translateBean;
    }

    public String getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class TranslateBeanBean {

        private String fileId;
        private String status;

        public String getFileId() {
            return fileId;
        }

        public String getStatus() {
            return status;
        }
    }
}
