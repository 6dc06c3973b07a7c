package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class OilRepertoryBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private String materialmodel;
            private String name;
            private String unit;
            private String price;
            private String validatestock;
            private String totalprice;
            private String code;
            private zz.M3862 instock;
            private zz.M3863 outstock;
            private zz.M3864 transferinstock;
            private zz.M3865 transferoutstock;
            private String supplier;
            private String projectName;
            private String billName;

            public String getMaterialmodel() {
                return materialmodel;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getPrice() {
                return price;
            }

            public String getValidatestock() {
                return validatestock;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getCode() {
                return code;
            }

            public zz.M3862 getInstock() {
                return instock;
            }

            public zz.M3863 getOutstock() {
                return outstock;
            }

            public zz.M3864 getTransferinstock() {
                return transferinstock;
            }

            public zz.M3865 getTransferoutstock() {
                return transferoutstock;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getBillName() {
                return billName;
            }
        }
    }
}
