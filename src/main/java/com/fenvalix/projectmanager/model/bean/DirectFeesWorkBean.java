/*
 * Holds a list of work-type entries, each carrying workType, id, dayMoney, num and a contract
 * code, all as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DirectFeesWorkBean {

    private List<WorkTypesBean> workTypes;

    public List<WorkTypesBean> getWorkTypes() {
        return workTypes;
    }

    public static class WorkTypesBean {

        private String workType;
        private String id;
        /**
         * dayMoney and num are strings, so a product such as "200" times "3" = 600 needs both
         * parsed first.
         */
        private String dayMoney;
        private String num;
        private String contractCode;

        public String getWorkType() {
            return workType;
        }

        public String getId() {
            return id;
        }

        public String getDayMoney() {
            return dayMoney;
        }

        public String getNum() {
            return num;
        }

        public String getContractCode() {
            return contractCode;
        }
    }
}
