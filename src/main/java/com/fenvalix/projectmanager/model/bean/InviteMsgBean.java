/*
 * Holds a status code and one nested record with numeric user and tenant ids, their names and a
 * logo URL. The nested record is null until filled, so check it before reading the ids, which
 * default to 0.
 */
package com.fenvalix.projectmanager.model.bean;

public class InviteMsgBean {

    private TenantModelCodeBean tenantModelCode;
    private String statusCode;

    public TenantModelCodeBean getTenantModelCode() {
        return tenantModelCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class TenantModelCodeBean {

        private int userId;
        private String userName;
        private int tenantId;
        private String tenantName;
        private String logoUrl;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
