/*
 * Wraps the amounts shown beside a contract: contract, change, other, quantities and uncollected
 * money, all as strings. The form rounds each one to two decimals. A null or unreadable value
 * shows as empty text.
 */
package com.fenvalix.projectmanager.income.completionsettlement.bean;

public class UnCollectedMoneyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String contractMoney;
        private String changeMoney;
        private String otherMoney;
        private String quantitiesMoney;
        private String uncollectedMoney;

        public String getContractMoney() {
            return contractMoney;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public String getQuantitiesMoney() {
            return quantitiesMoney;
        }

        public String getUncollectedMoney() {
            return uncollectedMoney;
        }
    }
}
