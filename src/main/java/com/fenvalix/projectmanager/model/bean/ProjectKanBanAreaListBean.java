package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class ProjectKanBanAreaListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String tenderProjectCost;
        private String budgetWorkCost;
        private String totalcostall;
        private Collection<? extends ListBean> list;

        public String getTenderProjectCost() {
            return tenderProjectCost;
        }

        public String getBudgetWorkCost() {
            return budgetWorkCost;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String proName;
            private int id;
            private zz.M2116 tenderProjectCost;
            private zz.M2117 budgetWorkCost;
            private zz.M2118 totalcostall;

            public String getProName() {
                return proName;
            }

            public int getId() {
                return id;
            }

            public zz.M2116 getTenderProjectCost() {
                return tenderProjectCost;
            }

            public zz.M2117 getBudgetWorkCost() {
                return budgetWorkCost;
            }

            public zz.M2118 getTotalcostall() {
                return totalcostall;
            }
        }
    }
}
