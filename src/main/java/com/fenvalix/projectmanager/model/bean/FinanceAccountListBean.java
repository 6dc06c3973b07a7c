/*
 * Holds an account listing. The body carries a beginDebt value and a list of entries, each with
 * content, pay type, money, balance and creation time. All amounts are Strings, so sums or
 * comparisons need parsing first.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FinanceAccountListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Held apart from the entries, so there is one value per body rather than one per row.
         */
        private String beginDebt;
        private List<ListBean> list;

        public String getBeginDebt() {
            return beginDebt;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private String payType;
            private String money;
            private String balance;
            private String createAt;

            public String getContent() {
                return content;
            }

            public String getPayType() {
                return payType;
            }

            public String getMoney() {
                return money;
            }

            public String getBalance() {
                return balance;
            }

            public String getCreateAt() {
                return createAt;
            }
        }
    }
}
