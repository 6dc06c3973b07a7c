package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DirectFeesWorkBean {

    private List<WorkTypesBean> workTypes;

    public List<WorkTypesBean> getWorkTypes() {
        return workTypes;
    }

    public static class WorkTypesBean {

        private String workType;
        private zz.M1807 id;
        private zz.M1808 dayMoney;
        private zz.M1809 num;
        private String contractCode;

        public String getWorkType() {
            return workType;
        }

        public zz.M1807 getId() {
            return id;
        }

        public zz.M1808 getDayMoney() {
            return dayMoney;
        }

        public zz.M1809 getNum() {
            return num;
        }

        public String getContractCode() {
            return contractCode;
        }
    }
}
