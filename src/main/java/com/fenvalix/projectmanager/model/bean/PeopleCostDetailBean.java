/*
 * Holds a record made of a status code, a message and one nested BodyBean whose fields carry
 * contract, billing, approval, signing, paging and cost values for a single entry. Neither class
 * computes, checks or converts anything. The one exception is getContractCode, which turns a null
 * contract code into an empty string. Values go in through the setters and come out through the
 * getters, with no required call order and no state shared between instances.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;

public class PeopleCostDetailBean {

    /**
     * Null until setBody is called, and no default BodyInstance is created, so callers must check
     * getBody for null before reading any body field.
     */
    private BodyBean body;
    private String msg;
    private String statusCode;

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
     * Static nested class, so a BodyBean can be built and filled without an outer
     * PeopleCostDetailBean. setBody stores the reference it is given, so the caller and the outer
     * object share the same BodyBean.
     */
    public static class BodyBean {

        private String contractCode;
        /**
         * The numeric fields are primitives, so a value that is never set reads back as 0 or 0.0
         * and cannot be told apart from a real zero. Only the String fields and memberNums can be
         * null.
         */
        private double actualnumber;
        private double actualtotal;
        private int approvalType;
        private String approvestatus;
        private String billname;
        private String buildType;
        private String buildTypeName;

        /**
         * Substitutes an empty string for a null contract code, so callers can call string methods
         * on the result or display it without a null check. As a result, a stored empty string and
         * a missing value look the same. No other getter in this class does this.
         */
        public String getContractCode() {
            return contractCode==null?"":contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        private String createat;
        private int createby;
        private String createname;
        private double dayMoney;
        private int id;
        private int lotSign;
        /**
         * Kept as a BigDecimal, unlike the double amounts around it, so the value is held without
         * binary floating-point rounding. Being a reference, it stays null when unset.
         */
        private BigDecimal memberNums;
        private String number;
        /**
         * pageNum and pageSize are stored per record, and no logic in this class reads them.
         */
        private int pageNum;
        private int pageSize;
        private String projectName;
        private String remark;
        private int signedflag;
        private String signeddate;
        private int signedtype;
        private int statusBalance;
        private int thinFat;
        private String updateat;
        private String workType;
        private String workTypeId;

        public String getWorkTypeId() {
            return workTypeId;
        }

        public void setWorkTypeId(String workTypeId) {
            this.workTypeId = workTypeId;
        }

        public int getLotSign() {
            return lotSign;
        }

        public void setLotSign(int lotSign) {
            this.lotSign = lotSign;
        }

        public int getSignedflag() {
            return signedflag;
        }

        public void setSignedflag(int signedflag) {
            this.signedflag = signedflag;
        }

        public double getActualnumber() {
            return actualnumber;
        }

        public void setActualnumber(double actualnumber) {
            this.actualnumber = actualnumber;
        }

        public double getActualtotal() {
            return actualtotal;
        }

        public void setActualtotal(double actualtotal) {
            this.actualtotal = actualtotal;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public String getApprovestatus() {
            return approvestatus;
        }

        public void setApprovestatus(String approvestatus) {
            this.approvestatus = approvestatus;
        }

        public String getBillname() {
            return billname;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }

        public String getBuildType() {
            return buildType;
        }

        public void setBuildType(String buildType) {
            this.buildType = buildType;
        }

        public String getBuildTypeName() {
            return buildTypeName;
        }

        public void setBuildTypeName(String buildTypeName) {
            this.buildTypeName = buildTypeName;
        }

        public String getCreateat() {
            return createat;
        }

        public void setCreateat(String createat) {
            this.createat = createat;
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

        public double getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(double dayMoney) {
            this.dayMoney = dayMoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public BigDecimal getMemberNums() {
            return memberNums;
        }

        public void setMemberNums(BigDecimal memberNums) {
            this.memberNums = memberNums;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSigneddate() {
            return signeddate;
        }

        public void setSigneddate(String signeddate) {
            this.signeddate = signeddate;
        }

        public int getSignedtype() {
            return signedtype;
        }

        public void setSignedtype(int signedtype) {
            this.signedtype = signedtype;
        }

        public int getStatusBalance() {
            return statusBalance;
        }

        public void setStatusBalance(int statusBalance) {
            this.statusBalance = statusBalance;
        }

        public int getThinFat() {
            return thinFat;
        }

        public void setThinFat(int thinFat) {
            this.thinFat = thinFat;
        }

        public String getUpdateat() {
            return updateat;
        }

        public void setUpdateat(String updateat) {
            this.updateat = updateat;
        }

        /**
         * The accessor pair is spelled getWorktype/setWorktype while the field is workType. Tools
         * that go through JavaBean accessors therefore see a property named worktype, while tools
         * that read fields directly see workType. Renaming either side changes which name those
         * tools match.
         */
        public String getWorktype() {
            return workType;
        }

        public void setWorktype(String worktype) {
            this.workType = worktype;
        }
    }
}
