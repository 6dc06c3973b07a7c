/*
 * Holds a list of records under a two-step path: the top-level data field is the nested DataBean,
 * whose own data list holds NewFinanceListBean.DataBeanX.DataBean rows of name, legal person,
 * telephone, money, code, id and leader strings. Every field is read-only, and a null at either
 * step ends the chain.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewFinanceListBean {

    /**
     * The simple name DataBean resolves to the nested NewFinanceListBean.DataBean, not to
     * DataBeanX.DataBean, so callers reach the rows through getData().getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String name;
            private String legalPerson;
            private String telephone;
            /**
             * money is a String, so a value like "1000.00" must be parsed before any arithmetic.
             */
            private String money;
            private String code;
            private String id;
            private String leader;

            public String getName() {
                return name;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getMoney() {
                return money;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getLeader() {
                return leader;
            }
        }
    }

    public static class DataBean {

        private List<NewFinanceListBean.DataBeanX.DataBean> data;

        public List<NewFinanceListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
