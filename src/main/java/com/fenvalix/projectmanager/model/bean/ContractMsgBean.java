/*
 * Holds a contract lookup response: status and message strings plus a body of String contact
 * fields for party A and party B. Each party has the same seven fields, so the body holds
 * fourteen, each with a plain getter and setter and no checks. The body object stays null when the
 * response lacks it.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * 查找合同的信息接口
 */
public class ContractMsgBean {

    /**
     * msg : 操作成功,返回0条数据
     * statusCode : 200
     */

    private BodyBean body;
    /**
     * The sample beside this reports no records and shows no body, so code reading getBody must
     * allow for null.
     */
    private String msg;
    private String statusCode;

    /**
     * Returns null until setBody is called; check it before calling any party getter, or the call
     * throws NullPointerException.
     */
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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Every field is a String, so empty values like those in the sample arrive as empty strings,
     * while a field never set stays null; check for both before showing a value.
     */
    public static class BodyBean {
        /**
         * partyAAccount :
         * partyAAddress : 苏州
         * partyABank :
         * partyAComplianceOfficer :
         * partyAPhone :
         * partyAPostalCode :
         * partyBAccount :
         * partyBAddress : 南京
         * partyBBank :
         * partyBComplianceOfficer :
         * partyBPhone :
         * partyBPostalCode :
         */

        private String partyAAccount;
        /**
         * In the sample only the two address fields carry text; every other listed field is empty.
         */
        private String partyAAddress;
        private String partyABank;
        private String partyAComplianceOfficer;
        private String partyAPhone;
        private String partyAPostalCode;
        /**
         * partyASignatory and partyBSignatory do not appear in the sample above and stay null
         * unless set.
         */
        private String partyASignatory;
        /**
         * Party B's fields repeat party A's seven in the same order, so each A getter has a B
         * getter of the same shape, such as getPartyAPhone and getPartyBPhone.
         */
        private String partyBAccount;
        private String partyBAddress;
        private String partyBBank;
        private String partyBComplianceOfficer;
        private String partyBPhone;
        private String partyBPostalCode;
        private String partyBSignatory;

        public String getPartyAAccount() {
            return partyAAccount;
        }

        public void setPartyAAccount(String partyAAccount) {
            this.partyAAccount = partyAAccount;
        }

        public String getPartyAAddress() {
            return partyAAddress;
        }

        public void setPartyAAddress(String partyAAddress) {
            this.partyAAddress = partyAAddress;
        }

        public String getPartyABank() {
            return partyABank;
        }

        public void setPartyABank(String partyABank) {
            this.partyABank = partyABank;
        }

        public String getPartyAComplianceOfficer() {
            return partyAComplianceOfficer;
        }

        public void setPartyAComplianceOfficer(String partyAComplianceOfficer) {
            this.partyAComplianceOfficer = partyAComplianceOfficer;
        }

        public String getPartyAPhone() {
            return partyAPhone;
        }

        public void setPartyAPhone(String partyAPhone) {
            this.partyAPhone = partyAPhone;
        }

        public String getPartyAPostalCode() {
            return partyAPostalCode;
        }

        public void setPartyAPostalCode(String partyAPostalCode) {
            this.partyAPostalCode = partyAPostalCode;
        }

        public String getPartyASignatory() {
            return partyASignatory;
        }

        public void setPartyASignatory(String partyASignatory) {
            this.partyASignatory = partyASignatory;
        }

        public String getPartyBAccount() {
            return partyBAccount;
        }

        public void setPartyBAccount(String partyBAccount) {
            this.partyBAccount = partyBAccount;
        }

        public String getPartyBAddress() {
            return partyBAddress;
        }

        public void setPartyBAddress(String partyBAddress) {
            this.partyBAddress = partyBAddress;
        }

        public String getPartyBBank() {
            return partyBBank;
        }

        public void setPartyBBank(String partyBBank) {
            this.partyBBank = partyBBank;
        }

        public String getPartyBComplianceOfficer() {
            return partyBComplianceOfficer;
        }

        public void setPartyBComplianceOfficer(String partyBComplianceOfficer) {
            this.partyBComplianceOfficer = partyBComplianceOfficer;
        }

        public String getPartyBPhone() {
            return partyBPhone;
        }

        public void setPartyBPhone(String partyBPhone) {
            this.partyBPhone = partyBPhone;
        }

        public String getPartyBPostalCode() {
            return partyBPostalCode;
        }

        public void setPartyBPostalCode(String partyBPostalCode) {
            this.partyBPostalCode = partyBPostalCode;
        }

        public String getPartyBSignatory() {
            return partyBSignatory;
        }

        public void setPartyBSignatory(String partyBSignatory) {
            this.partyBSignatory = partyBSignatory;
        }
    }
}
