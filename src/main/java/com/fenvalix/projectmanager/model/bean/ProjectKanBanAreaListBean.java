package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProjectKanBanAreaListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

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
            private zz.M2114 tenderProjectCost;
            private zz.M2115 budgetWorkCost;
            private zz.M2116 totalcostall;

            public String getProName() {
                return proName;
            }

            public int getId() {
                return id;
            }

            public zz.M2114 getTenderProjectCost() {
                return tenderProjectCost;
            }

            public zz.M2115 getBudgetWorkCost() {
                return budgetWorkCost;
            }

            public zz.M2116 getTotalcostall() {
                return totalcostall;
            }
        }
    }
}
