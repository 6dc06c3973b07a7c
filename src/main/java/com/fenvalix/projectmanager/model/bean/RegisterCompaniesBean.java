package com.fenvalix.projectmanager.model.bean;

public class RegisterCompaniesBean {

    public static class ListBean {

        private zz.M970 tenantType;
        private String companyName;
        private zz.M972 id;

        public zz.M970 getTenantType() {
            return tenantType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public zz.M972 getId() {
            return id;
        }
    }
}
