/*
 * Holds the approval details for a materials record as plain mutable state: an envelope with
 * status code, message and disagreement text, and one nested BodyBean with the record's fields.
 * Nothing here computes or validates values; every getter returns what its setter last stored. The
 * body stays null until setBody is called, and getBody then returns that same instance.
 */
package com.fenvalix.projectmanager.approvepick.bean;

public class ApprovePickMaterialsDetailsBean {

    /**
     * statusCode is text, so checks against it need a string comparison such as equals. It and the
     * other envelope strings read null when never set.
     */
    private String statusCode;
    /**
     * Null from construction; callers must check getBody before reading body fields.
     */
    private BodyBean body;
    private String disAgree;
    private String msg;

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

    public String getDisAgree() {
        return disAgree;
    }

    public void setDisAgree(String disAgree) {
        this.disAgree = disAgree;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so it can be built without an outer instance. It is a distinct type from the car and
     * equipment BodyBean classes despite the shared simple name, so code using several of these
     * beans must qualify which BodyBean it means.
     */
    public static class BodyBean {

        /**
         * actualtotal, total and unitprice are all text, and nothing here computes a total from
         * quantity and unit price. Callers must parse the strings and handle null or non-numeric
         * values themselves.
         */
        private String actualtotal;
        /**
         * approvalType and statusBalance are plain ints with no range check, and 0 stands for both
         * unset and an explicit zero.
         */
        private int approvalType;
        private String billname;
        private int buildDepartId;
        private String code;
        /**
         * createName and createname are two distinct fields reached through getCreateName and
         * getCreatename. Writing one never updates the other, so a reader must use whichever was
         * actually filled.
         */
        private String createName;
        private int createby;
        private String createname;
        private String endpilenum;
        private int id;
        private String industryTypeCode;
        private int isShowApproval;
        private String materialmodel;
        private String name;
        /**
         * nextRemark starts as the empty string, while remark has no initializer and starts null,
         * so the two need different null handling.
         */
        private String nextRemark ="";
        private String number;
        /**
         * Paging values stored in the record body; both are 0 until set.
         */
        private int pageNum;
        private int pageSize;
        private String pricingCode;
        private int projectId;
        private String projectName;
        private String remark;
        private String signedaddress;
        private String signeddate;
        private String startpilenum;
        private int statusBalance;
        /**
         * storagetype is an int defaulting to 0, and the setter accepts any value without a range
         * check.
         */
        private int storagetype;
        private String supplier;
        /**
         * The t-prefixed strings are separate from projectName, billname, startpilenum and
         * endpilenum. They start as the empty string and are never copied to or from their
         * unprefixed counterparts by anything here.
         */
        private String tProjectName="";
        private String tBillName="";
        private String tStartpilenum="";
        private String tEndpilenum="";
        private int tenantId;
        private String total;
        private String unit;
        private String unitprice;

        /**
         * Accessor names here are get or set followed by the field name unchanged, giving
         * gettProjectName and settProjectName. Callers must use these exact spellings.
         */
        public String gettProjectName() {
            return tProjectName;
        }

        public void settProjectName(String tProjectName) {
            this.tProjectName = tProjectName;
        }

        public String gettBillName() {
            return tBillName;
        }

        public void settBillName(String tBillName) {
            this.tBillName = tBillName;
        }

        public String gettStartpilenum() {
            return tStartpilenum;
        }

        public void settStartpilenum(String tStartpilenum) {
            this.tStartpilenum = tStartpilenum;
        }

        public String gettEndpilenum() {
            return tEndpilenum;
        }

        public void settEndpilenum(String tEndpilenum) {
            this.tEndpilenum = tEndpilenum;
        }

        public String getNextRemark() {
            return nextRemark;
        }

        public void setNextRemark(String nextRemark) {
            this.nextRemark = nextRemark;
        }

        public String getActualtotal() {
            return actualtotal;
        }

        public void setActualtotal(String actualtotal) {
            this.actualtotal = actualtotal;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public String getBillname() {
            return billname;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }

        public int getBuildDepartId() {
            return buildDepartId;
        }

        public void setBuildDepartId(int buildDepartId) {
            this.buildDepartId = buildDepartId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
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

        public String getEndpilenum() {
            return endpilenum;
        }

        public void setEndpilenum(String endpilenum) {
            this.endpilenum = endpilenum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getMaterialmodel() {
            return materialmodel;
        }

        public void setMaterialmodel(String materialmodel) {
            this.materialmodel = materialmodel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPricingCode() {
            return pricingCode;
        }

        public void setPricingCode(String pricingCode) {
            this.pricingCode = pricingCode;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public int getStatusBalance() {
            return statusBalance;
        }

        public void setStatusBalance(int statusBalance) {
            this.statusBalance = statusBalance;
        }

        public int getStoragetype() {
            return storagetype;
        }

        public void setStoragetype(int storagetype) {
            this.storagetype = storagetype;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        /**
         * tenantId, projectId and buildDepartId are independent ints; nothing here checks that
         * they refer to one another.
         */
        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns the stored text as is; a total that was never set reads null, not "0".
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Returns text, unlike the equipment body whose getUnitprice returns a double, so code
         * handling both beans must convert one way or the other.
         */
        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }
    }
}
