package com.fenvalix.projectmanager.model.bean;

public class InviteMsgBean {

    private TenantModelCodeBean tenantModelCode;
    private zz.M767 statusCode;

    public TenantModelCodeBean getTenantModelCode() {
        return tenantModelCode;
    }

    public zz.M767 getStatusCode() {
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
