/*
 * Holds a body with overall tenderProjectCost, budgetWorkCost and totalcostall strings and a list
 * of ListBean rows. Each row repeats the same three figures for one project and also carries
 * proName and an int id.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectKanBanAreaListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * The amounts are strings, so they must be parsed before any sum; nothing here checks that
         * the body figures match the sum of the rows.
         */
        private String tenderProjectCost;
        private String budgetWorkCost;
        private String totalcostall;
        private List<ListBean> list;

        public String getTenderProjectCost() {
            return tenderProjectCost;
        }

        public String getBudgetWorkCost() {
            return budgetWorkCost;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String proName;
            private int id;
            private String tenderProjectCost;
            private String budgetWorkCost;
            private String totalcostall;

            public String getProName() {
                return proName;
            }

            public int getId() {
                return id;
            }

            public String getTenderProjectCost() {
                return tenderProjectCost;
            }

            public String getBudgetWorkCost() {
                return budgetWorkCost;
            }

            public String getTotalcostall() {
                return totalcostall;
            }
        }
    }
}
