/*
 * Holds the approval details for an equipment record as plain mutable state: an envelope with
 * status code, message and disagreement text, and one nested BodyBean with the record's fields. No
 * method computes or checks anything; every getter returns what its setter last stored. The body
 * is null until setBody supplies one, and getBody then returns that same instance.
 */
package com.fenvalix.projectmanager.approvepick.bean;

public class ApprovePickEquipmentDetailsBean {

    /**
     * The envelope strings have no initializer, so statusCode, msg and disAgree read null when
     * never set. statusCode is text, so compare it with equals.
     */
    private String statusCode;
    private String msg;
    private String disAgree;
    /**
     * Null from construction, since nothing here creates a body. Callers must check getBody before
     * dereferencing it.
     */
    private BodyBean body;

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
     * Static, so it can be created without an outer instance. It shares its simple name with the
     * car and materials BodyBean classes but is a separate type. Its field names also differ in
     * case, such as billname here against billName in the car body, so values moved between them
     * must be mapped by hand.
     */
    public static class BodyBean {

        private String billname;
        private int buildDepartId;
        private String code;
        /**
         * createName is text while createby is an int id. The two are stored independently, and
         * nothing keeps them consistent.
         */
        private String createName;
        private int createby;
        private String endpilenum;
        /**
         * Int fields default to 0, so an unset id, tenant or project reads 0, which cannot be told
         * apart from a real 0.
         */
        private int id;
        private String industryTypeCode;
        /**
         * An int rather than a boolean; the setter takes any value.
         */
        private int isShowApproval;
        private String materialmodel;
        private String name;
        private String nextRemark;
        private String number;
        private String pricingCode;
        private int projectId;
        private String projectName;
        private String remark;
        private String signedaddress;
        private String signeddate;
        /**
         * The sign-out date and address are a separate pair from signeddate and signedaddress.
         * Setting one pair leaves the other untouched, and all four are unparsed text.
         */
        private String signedoutaddress;
        private String signedoutdate;
        private String startpilenum;
        private String supplier;
        private int tenantId;
        /**
         * totalprice is text while unitprice is a double, and no method derives one from the
         * other, so a stored total need not equal any multiple of the unit price.
         */
        private String totalprice;
        private int type;
        private double unitprice;
        /**
         * oilwear and complete start as the empty string, so they read "" rather than null until
         * set. Every other string in this body starts null.
         */
        private String oilwear="";
        private String complete="";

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMaterialmodel() {
            return materialmodel;
        }

        public void setMaterialmodel(String materialmodel) {
            this.materialmodel = materialmodel;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOilwear() {
            return oilwear;
        }

        public void setOilwear(String oilwear) {
            this.oilwear = oilwear;
        }

        /**
         * An unset unit price reads 0.0, which cannot be told apart from a price of zero.
         */
        public double getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(double unitprice) {
            this.unitprice = unitprice;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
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

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getSigneddate() {
            return signeddate;
        }

        public void setSigneddate(String signeddate) {
            this.signeddate = signeddate;
        }

        public String getSignedaddress() {
            return signedaddress;
        }

        public void setSignedaddress(String signedaddress) {
            this.signedaddress = signedaddress;
        }

        public String getSignedoutdate() {
            return signedoutdate;
        }

        public void setSignedoutdate(String signedoutdate) {
            this.signedoutdate = signedoutdate;
        }

        public String getSignedoutaddress() {
            return signedoutaddress;
        }

        public void setSignedoutaddress(String signedoutaddress) {
            this.signedoutaddress = signedoutaddress;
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

        /**
         * pricingCode and industryTypeCode are free text with no default or check, so they read
         * null until set.
         */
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
