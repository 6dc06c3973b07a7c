/*
 * Holds a contract-list response: a status code, a message and rows that each carry one contract's
 * id, name, first party, signer name and contract money, all as strings. The class has only
 * getters, so no field is set here.
 */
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
        private String firstParty;
        private String userName;
        private String id;
        /**
         * Kept as text; screens that show it round it with BigDecimal themselves.
         */
        private String contractMoney;

        public String getContractName() {
            return contractName;
        }

        public String getFirstParty() {
            return firstParty;
        }

        public String getUserName() {
            return userName;
        }

        public String getId() {
            return id;
        }

        public String getContractMoney() {
            return contractMoney;
        }
    }
}
