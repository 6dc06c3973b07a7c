package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class DirectFeesWorkBean {

    private Collection<? extends WorkTypesBean> workTypes;

    public Collection<? extends WorkTypesBean> getWorkTypes() {
        return workTypes;
    }

    public static class WorkTypesBean {

        private String workType;
        private zz.M1804 id;
        private zz.M1805 dayMoney;
        private zz.M1806 num;
        private String contractCode;

        public String getWorkType() {
            return workType;
        }

        public zz.M1804 getId() {
            return id;
        }

        public zz.M1805 getDayMoney() {
            return dayMoney;
        }

        public zz.M1806 getNum() {
            return num;
        }

        public String getContractCode() {
            return contractCode;
        }
    }
}
