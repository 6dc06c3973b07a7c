package com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow;

import java.util.Collection;

public class DecalarContractListBean {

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
        private zz.M1537 firstParty;
        private zz.M1538 userName;

        public String getContractName() {
            return contractName;
        }

        public zz.M1537 getFirstParty() {
            return firstParty;
        }

        public zz.M1538 getUserName() {
            return userName;
        }
    }
}
