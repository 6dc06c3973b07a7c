/*
 * Holds a status code, a message, a pricing code, an industry type code and a nested body whose
 * only content is one MechanicSignedBean record. Every member is a plain property: setters store
 * the value as given and getters return it, with no checks, copying or defaults beyond Java's own
 * (null for objects, 0 for ints). Callers reach the record through getBody().getMechanicSigned(),
 * and either step returns null if it was never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class MachineOffWorkMessage {

    private String pricingCode;
    private String industryTypeCode;
    private String statusCode;
    private BodyBean body;
    private String msg;

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Sits between the message and the record. Its single property stays null until
     * setMechanicSigned is called, so callers must check it before reading any record field.
     */
    public static class BodyBean {

        private MechanicSignedBean mechanicSigned;

        public MechanicSignedBean getMechanicSigned() {
            return mechanicSigned;
        }

        public void setMechanicSigned(MechanicSignedBean mechanicSigned) {
            this.mechanicSigned = mechanicSigned;
        }

        /**
         * Record fields are kept exactly as set: signeddate and startpilenum stay Strings with no
         * parsing or format check. buildDepartId and id are ints that read 0 when never set, so an
         * unset value cannot be told apart from a real 0.
         */
        public static class MechanicSignedBean {

            private int buildDepartId;
            private String billname;
            private int id;
            private String projectName;
            private String signedaddress;
            private String signeddate;
            private String startpilenum;

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            public String getBillname() {
                return billname;
            }

            public void setBillname(String billname) {
                this.billname = billname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSignedaddress() {
                return signedaddress;
            }

            public void setSignedaddress(String signedaddress) {
                this.signedaddress = signedaddress;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public void setSigneddate(String signeddate) {
                this.signeddate = signeddate;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
            }
        }
    }
}
