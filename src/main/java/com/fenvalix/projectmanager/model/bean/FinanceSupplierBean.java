/*
 * Holds a page of suppliers. The body carries the list and a total count, and each supplier has a
 * name and an int id. Both int values read 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FinanceSupplierBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
