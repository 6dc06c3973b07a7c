/*
 * Holds one record as plain mutable fields with getters and setters, and does no checking or
 * computing of its own. It has the same outer shape as the oil details bean: a status code, a
 * message, a disagree value and one nested BodyBean. The body's fields are independent of one
 * another, and each getter returns just what its setter last stored. Three body fields start as
 * empty strings and the other reference fields start as null, which matters to any reader that
 * tests for null.
 */
package com.fenvalix.projectmanager.approvepick.bean;

public class ApprovePickWorkerDetailsBean {

    private String statusCode;
    /**
     * Null until setBody runs, so readers must check it before reading body fields.
     */
    private BodyBean body;
    private String msg;
    /**
     * Null until set; like the oil bean it is a String with no fixed set of values checked here.
     */
    private String disAgree;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDisAgree() {
        return disAgree;
    }

    public void setDisAgree(String disAgree) {
        this.disAgree = disAgree;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested type, so it can be created and filled without an outer instance.
     */
    public static class BodyBean {

        private int id;
        private int tenantId;
        private int projectId;
        private String projectName;
        private int buildDepartId;
        /**
         * The lowercase n gives getBillname and setBillname here, unlike getBillName in the oil
         * details body, so the two beans cannot share accessor calls for this field.
         */
        private String billname;
        private String number;
        private int projectMemberId;
        private String name;
        /**
         * Stored as plain text with no format or length check.
         */
        private String cardId;
        /**
         * actualtotal, actualnumber and endpilenum default to "", so their getters return an empty
         * string rather than null until set; passing null to a setter still stores null.
         */
        private String actualtotal="";
        private String worktype;
        /**
         * signedtype and signedflag default to 0 and the setters accept any int, so no allowed set
         * of values is enforced.
         */
        private int signedtype;
        private int signedflag;
        private String actualnumber="";
        /**
         * A double, unlike the String amounts elsewhere, so it defaults to 0.0 and holds binary
         * floating point values, where 0.1 is not exact; nothing here combines it with
         * actualnumber or actualtotal.
         */
        private double dayMoney;
        private String startpilenum;
        private String endpilenum="";
        private int createby;
        private String createname;
        private String signedaddress;
        private String signeddate;
        /**
         * The sign-out address and date are separate Strings from the sign-in ones, and no order
         * between signeddate and signedoutdate is checked.
         */
        private String signedoutaddress;
        private String signedoutdate;
        private String remark;
        /**
         * Unlike the oil details body, where it starts as "", nextRemark here starts as null.
         */
        private String nextRemark;
        private String pricingCode;
        private String industryTypeCode;
        /**
         * An int defaulting to 0, so an unset value reads the same as a stored 0.
         */
        private int isShowApproval;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getProjectMemberId() {
            return projectMemberId;
        }

        public void setProjectMemberId(int projectMemberId) {
            this.projectMemberId = projectMemberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }

        public int getSignedtype() {
            return signedtype;
        }

        public void setSignedtype(int signedtype) {
            this.signedtype = signedtype;
        }

        public int getSignedflag() {
            return signedflag;
        }

        public void setSignedflag(int signedflag) {
            this.signedflag = signedflag;
        }

        public String getActualnumber() {
            return actualnumber;
        }

        public void setActualnumber(String actualnumber) {
            this.actualnumber = actualnumber;
        }

        public String getActualtotal() {
            return actualtotal;
        }

        public void setActualtotal(String actualtotal) {
            this.actualtotal = actualtotal;
        }

        public double getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(double dayMoney) {
            this.dayMoney = dayMoney;
        }

        public String getStartpilenum() {
            return startpilenum;
        }

        public void setStartpilenum(String startpilenum) {
            this.startpilenum = startpilenum;
        }

        public String getEndpilenum() {
            return endpilenum;
        }

        public void setEndpilenum(String endpilenum) {
            this.endpilenum = endpilenum;
        }

        public int getCreateby() {
            return createby;
        }

        public void setCreateby(int createby) {
            this.createby = createby;
        }

        public String getCreatename() {
            return createname;
        }

        public void setCreatename(String createname) {
            this.createname = createname;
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

        public String getSignedoutaddress() {
            return signedoutaddress;
        }

        public void setSignedoutaddress(String signedoutaddress) {
            this.signedoutaddress = signedoutaddress;
        }

        public String getSignedoutdate() {
            return signedoutdate;
        }

        public void setSignedoutdate(String signedoutdate) {
            this.signedoutdate = signedoutdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNextRemark() {
            return nextRemark;
        }

        public void setNextRemark(String nextRemark) {
            this.nextRemark = nextRemark;
        }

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

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public void setIsShowApproval(int isShowApproval) {
            this.isShowApproval = isShowApproval;
        }
    }
}
