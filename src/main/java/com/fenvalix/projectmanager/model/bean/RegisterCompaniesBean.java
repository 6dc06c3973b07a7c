package com.fenvalix.projectmanager.model.bean;

public class RegisterCompaniesBean {

    public static class ListBean {

        private zz.M967 tenantType;
        private String companyName;
        private zz.M969 id;

        public zz.M967 getTenantType() {
            return tenantType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public zz.M969 getId() {
            return id;
        }
    }
}
