package com.fenvalix.projectmanager.model.bean;

public class ManagerTypeListBean {

    public static class ListBean {

        private zz.M1178 total;
        private String applicantName;
        private String departName;
        private String feeName;
        private String createAt;
        private String useTime;

        public zz.M1178 getTotal() {
            return total;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
