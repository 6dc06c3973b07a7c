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
        private zz.M1387 userName;
        private String url;
        private zz.M1395 payType;
        private zz.M1396 code;
        private zz.M1397 projectId;
        private zz.M1398 id;
        private zz.M1399 projectName;
        private zz.M1400 supplierName;
        private zz.M1401 contractType;
        private zz.M1402 type;
        private zz.M1403 contractCode;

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

        public zz.M1387 getUserName() {
            return userName;
        }

        public void setUserName(zz.M1387 userName) {
            this.userName = userName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public zz.M1395 getPayType() {
            return payType;
        }

        public zz.M1396 getCode() {
            return code;
        }

        public zz.M1397 getProjectId() {
            return projectId;
        }

        public zz.M1398 getId() {
            return id;
        }

        public zz.M1399 getProjectName() {
            return projectName;
        }

        public zz.M1400 getSupplierName() {
            return supplierName;
        }

        public zz.M1401 getContractType() {
            return contractType;
        }

        public zz.M1402 getType() {
            return type;
        }

        public zz.M1403 getContractCode() {
            return contractCode;
        }
    }
}
