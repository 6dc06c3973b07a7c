package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainAttachBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private long createAt;
        private zz.M1390 userName;
        private String url;
        private zz.M1398 payType;
        private zz.M1399 code;
        private zz.M1400 projectId;
        private zz.M1401 id;
        private zz.M1402 projectName;
        private zz.M1403 supplierName;
        private zz.M1404 contractType;
        private zz.M1405 type;
        private zz.M1406 contractCode;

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

        public zz.M1390 getUserName() {
            return userName;
        }

        public void setUserName(zz.M1390 userName) {
            this.userName = userName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public zz.M1398 getPayType() {
            return payType;
        }

        public zz.M1399 getCode() {
            return code;
        }

        public zz.M1400 getProjectId() {
            return projectId;
        }

        public zz.M1401 getId() {
            return id;
        }

        public zz.M1402 getProjectName() {
            return projectName;
        }

        public zz.M1403 getSupplierName() {
            return supplierName;
        }

        public zz.M1404 getContractType() {
            return contractType;
        }

        public zz.M1405 getType() {
            return type;
        }

        public zz.M1406 getContractCode() {
            return contractCode;
        }
    }
}
