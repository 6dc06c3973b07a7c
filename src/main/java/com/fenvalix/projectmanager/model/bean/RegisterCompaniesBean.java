/*
 * The outer class has no fields; it only namespaces ListBean, a company entry with a tenant type,
 * a name and a string id, which RegisterBean uses as its list element.
 */
package com.fenvalix.projectmanager.model.bean;

public class RegisterCompaniesBean {

    public static class ListBean {

        private String tenantType;
        private String companyName;
        private String id;

        public String getTenantType() {
            return tenantType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getId() {
            return id;
        }
    }
}
