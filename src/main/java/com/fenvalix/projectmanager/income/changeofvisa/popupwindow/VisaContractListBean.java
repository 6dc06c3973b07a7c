package com.fenvalix.projectmanager.income.changeofvisa.popupwindow;

import java.util.List;

public class VisaContractListBean {

    private String statusCode;
    private String msg;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contractName;
        private zz.M1580 firstParty;
        private zz.M1581 userName;
        private zz.M4225 id;

        public String getContractName() {
            return contractName;
        }

        public zz.M1580 getFirstParty() {
            return firstParty;
        }

        public zz.M1581 getUserName() {
            return userName;
        }

        public zz.M4225 getId() {
            return id;
        }
    }
}
