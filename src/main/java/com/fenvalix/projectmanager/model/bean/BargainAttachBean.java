/*
 * Lists attachment entries, each with name, uploader, url, payment type and contract fields as
 * strings and a long createAt. Only name, createAt, userName and url have setters, so those four
 * are the only fields callers can change after the object exists; the rest are read-only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainAttachBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * A long, so it defaults to 0 rather than null when absent.
         */
        private long createAt;
        private String userName;
        private String url;
        /**
         * payType, type and contractType are separate strings, and nothing here ties one to
         * another.
         */
        private String payType;
        private String code;
        /**
         * projectId and id are strings, unlike the int ids in other beans, so compare them with
         * equals, not ==.
         */
        private String projectId;
        private String id;
        private String projectName;
        private String supplierName;
        private String contractType;
        private String type;
        private String contractCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPayType() {
            return payType;
        }

        public String getCode() {
            return code;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getContractType() {
            return contractType;
        }

        public String getType() {
            return type;
        }

        public String getContractCode() {
            return contractCode;
        }
    }
}
