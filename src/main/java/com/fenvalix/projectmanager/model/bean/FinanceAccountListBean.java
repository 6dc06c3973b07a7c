package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class FinanceAccountListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String beginDebt;
        private Collection<? extends ListBean> list;

        public String getBeginDebt() {
            return beginDebt;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private String payType;
            private String money;
            private String balance;
            private zz.M2631 createAt;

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

            public zz.M2631 getCreateAt() {
                return createAt;
            }
        }
    }
}
