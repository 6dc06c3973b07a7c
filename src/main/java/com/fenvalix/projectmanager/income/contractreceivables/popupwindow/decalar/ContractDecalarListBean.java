/*
 * Holds a declaration-list response: a status code, a message and rows with a declaration's name,
 * money, uncollected money and id, all as strings. The class has only getters, so no field is set
 * here.
 */
package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar;

import java.util.List;

public class ContractDecalarListBean {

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

        private String declareName;
        private String money;
        /**
         * Kept as text, like money; any rounding is left to the screen that shows it.
         */
        private String uncollectedMoney;
        private String id;

        public String getDeclareName() {
            return declareName;
        }

        public String getMoney() {
            return money;
        }

        public String getUncollectedMoney() {
            return uncollectedMoney;
        }

        public String getId() {
            return id;
        }
    }
}
