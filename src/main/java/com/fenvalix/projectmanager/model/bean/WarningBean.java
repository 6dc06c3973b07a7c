package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WarningBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String unit;
        private zz.M1814 quantities;
        private int quantityOver;
        private zz.M1816 price;
        private int priceOver;
        private zz.M1818 total;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public zz.M1814 getQuantities() {
            return quantities;
        }

        public int getQuantityOver() {
            return quantityOver;
        }

        public zz.M1816 getPrice() {
            return price;
        }

        public int getPriceOver() {
            return priceOver;
        }

        public zz.M1818 getTotal() {
            return total;
        }
    }
}
