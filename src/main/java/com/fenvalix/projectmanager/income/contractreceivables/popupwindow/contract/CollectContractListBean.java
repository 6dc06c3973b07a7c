package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract;

import java.util.List;

public class CollectContractListBean {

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
        private zz.M1564 firstParty;
        private zz.M1565 userName;

        public String getContractName() {
            return contractName;
        }

        public zz.M1564 getFirstParty() {
            return firstParty;
        }

        public zz.M1565 getUserName() {
            return userName;
        }
    }
}
