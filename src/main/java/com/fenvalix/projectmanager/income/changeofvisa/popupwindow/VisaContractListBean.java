package com.fenvalix.projectmanager.income.changeofvisa.popupwindow;

import java.util.Collection;

public class VisaContractListBean {

    private String statusCode;
    private String msg;
    private Collection<? extends DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contractName;
        private zz.M1577 firstParty;
        private zz.M1578 userName;

        public String getContractName() {
            return contractName;
        }

        public zz.M1577 getFirstParty() {
            return firstParty;
        }

        public zz.M1578 getUserName() {
            return userName;
        }
    }
}
