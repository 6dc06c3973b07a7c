package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProfessionLaborListBean {

    private int total;
    private List<ProLaborsBean> proLabors;

    public int getTotal() {
        return total;
    }

    public List<ProLaborsBean> getProLabors() {
        return proLabors;
    }

    public static class ProLaborsBean {

        private int id;
        private zz.M1783 totalMoney;
        private int workDays;
        private zz.M1785 proAmount;
        private zz.M1786 unitPrice;
        private String createName;
        private zz.M1788 updateAt;
        private zz.M1789 name;
        private String unit;

        public int getId() {
            return id;
        }

        public zz.M1783 getTotalMoney() {
            return totalMoney;
        }

        public int getWorkDays() {
            return workDays;
        }

        public zz.M1785 getProAmount() {
            return proAmount;
        }

        public zz.M1786 getUnitPrice() {
            return unitPrice;
        }

        public String getCreateName() {
            return createName;
        }

        public zz.M1788 getUpdateAt() {
            return updateAt;
        }

        public zz.M1789 getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }
    }
}
