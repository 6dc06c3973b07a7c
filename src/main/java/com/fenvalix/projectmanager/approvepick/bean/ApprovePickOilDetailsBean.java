/*
 * Holds one record as plain mutable fields with paired getters and setters, and does no parsing,
 * checking or computing of its own. The outer object keeps a status code, a message, a disagree
 * value and a single nested BodyBean, and the body keeps the record's own fields. A getter returns
 * the last value its setter stored, as that same reference, and no accessor touches any other
 * field. Nothing links the outer fields to the body, so statusCode or msg may be set while body is
 * still null.
 */
package com.fenvalix.projectmanager.approvepick.bean;

public class ApprovePickOilDetailsBean {

    /**
     * Kept as a String rather than a number, so any check against a status value is a text
     * comparison; it is null until setStatusCode runs.
     */
    private String statusCode;
    /**
     * Null until setBody is called, so a chain such as getBody().getId() needs a null check on the
     * body first.
     */
    private BodyBean body;
    /**
     * No default, so getDisAgree returns null until it is set.
     */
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
     * Static, so a BodyBean can be built and filled on its own, with no reference to an outer
     * instance.
     */
    public static class BodyBean {

        /**
         * Every int field here defaults to 0 when never set, so a stored 0 in approvalType, id,
         * projectId or the other int fields reads the same as a missing value.
         */
        private int approvalType;
        private String billName;
        private int buildDepartId;
        private String code;
        /**
         * createName and createname are two separate fields that differ only in case, each with
         * its own getter and setter, so writing one leaves the other unchanged.
         */
        private String createName;
        private int createby;
        private String createname;
        private int id;
        private String industryTypeCode;
        private int isShowApproval;
        private String materialmodel;
        private String name;
        /**
         * Starts as an empty string, so getNextRemark returns "" rather than null until set; a
         * null passed to the setter is stored as is.
         */
        private String nextRemark = "";
        private String number;
        /**
         * Defaults to "" while oilMachineIdNew defaults to null; the two are independent, and
         * setting one never copies into the other.
         */
        private String oilMachineId = "";
        private String oilMachineIdNew;
        private String oilVehicleId;
        private String oilVehicleName;

        public String getOilMachineIdNew() {
            return oilMachineIdNew;
        }

        public void setOilMachineIdNew(String oilMachineIdNew) {
            this.oilMachineIdNew = oilMachineIdNew;
        }

        public String getOilVehicleId() {
            return oilVehicleId;
        }

        public void setOilVehicleId(String oilVehicleId) {
            this.oilVehicleId = oilVehicleId;
        }

        public String getOilVehicleName() {
            return oilVehicleName;
        }

        public void setOilVehicleName(String oilVehicleName) {
            this.oilVehicleName = oilVehicleName;
        }

        /**
         * Both paging values default to 0 and are stored as given, so a negative or zero size is
         * accepted without complaint.
         */
        private int pageNum;
        private int pageSize;
        private String pricingCode;
        private int projectId;
        private String projectName;
        private String remark;
        private String signedaddress;
        /**
         * Kept as a String with no date parsing, so its format is whatever text the setter
         * received.
         */
        private String signeddate;
        private String startpilenum;
        private int statusBalance;
        private int storagetype;
        private String supplier;
        /**
         * These three t-prefixed fields start as "" and are separate from projectName, billName
         * and startpilenum, so setting projectName does not change tProjectName.
         */
        private String tProjectName = "";
        private String tBillName = "";
        private String tStartpilenum = "";

        public String getNextRemark() {
            return nextRemark;
        }

        public void setNextRemark(String nextRemark) {
            this.nextRemark = nextRemark;
        }

        /**
         * The accessor keeps the field's lowercase t right after get or set, giving
         * gettProjectName, gettBillName and gettStartpilenum; code looking for getTProjectName
         * will not find it.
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

        /**
         * An int like the other ids, so it defaults to 0 when unset.
         */
        private int tenantId;
        /**
         * total, totalprice, unit and unitprice are all Strings, and the bean never checks that
         * totalprice equals total times unitprice, so any such agreement depends on whoever filled
         * the fields.
         */
        private String total;
        private String totalprice;
        private String unit;
        private String unitprice;

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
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

        public String getOilMachineId() {
            return oilMachineId;
        }

        public void setOilMachineId(String oilMachineId) {
            this.oilMachineId = oilMachineId;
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

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }
    }
}
