/*
 * Wraps one fee entry in a body object whose fields are all strings: creator, department, fee type
 * name, use time, money, remark and url.
 */
package com.fenvalix.projectmanager.model.bean;

public class ManagerFeeNewDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String createName;
        private String departName;
        private String feeTypeName;
        private String useTime;
        /**
         * money is a string, so callers must parse it before doing arithmetic; no number check
         * happens here.
         */
        private String money;
        private String remark;
        private String url;

        public String getCreateName() {
            return createName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
