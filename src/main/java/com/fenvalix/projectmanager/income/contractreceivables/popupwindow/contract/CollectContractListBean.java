package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract;

import java.util.Collection;

public class CollectContractListBean {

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
        private zz.M1561 firstParty;
        private zz.M1562 userName;

        public String getContractName() {
            return contractName;
        }

        public zz.M1561 getFirstParty() {
            return firstParty;
        }

        public zz.M1562 getUserName() {
            return userName;
        }
    }
}
