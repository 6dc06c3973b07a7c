/*
 * Holds the approval details for a vehicle record as plain mutable state: an outer envelope with a
 * status code, a message and a disagreement text, and one nested BodyBean holding the record's own
 * fields. Neither class computes, converts or validates anything. Each getter returns exactly the
 * value its setter last stored, so the meaning and format of every value come from whoever fills
 * the object. The body starts null and is only populated through setBody, after which getBody
 * hands back that same instance.
 */
package com.fenvalix.projectmanager.approvepick.bean;

public class ApprovePickCarDetailsBean {

    /**
     * Starts null because nothing here creates a BodyBean. getBody returns null until setBody is
     * called, so readers must check it before reaching into the body.
     */
    private BodyBean body;
    /**
     * Neither disAgree nor msg has an initializer, so both read as null rather than an empty
     * string when never set.
     */
    private String disAgree;
    private String msg;

    /**
     * The status code is kept as text, not a number, so checks against it must use a string
     * comparison such as equals. A missing code reads as null.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Placing the field below its accessors changes nothing in Java. Like the other fields, it is
     * null from construction until setStatusCode runs.
     */
    private String statusCode;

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
     * Static, so it can be built on its own as new ApprovePickCarDetailsBean.BodyBean() without an
     * outer instance. The equipment and materials beans each declare their own unrelated BodyBean,
     * so code using several of them must qualify the name.
     */
    public static class BodyBean {

        private String addinfo;
        /**
         * Ids, codes and counters here are int and default to 0 when never set, so a stored 0
         * cannot be told apart from a value that was never supplied.
         */
        private int approvalType;
        private String billName;
        private int buildDepartId;
        private int createby;
        private int dumpId;
        private String dumpName;
        private String endpilenum;
        private int fleetId;
        private String fleetName;
        /**
         * Distance, rated load, receipt number, pile numbers, and the signing date and address are
         * all held as text with no format check, while realitycapacity and haulprice are double.
         * Arithmetic on the text fields needs the caller to parse them and handle null.
         */
        private String hauldistance;
        private int id;
        private String industryTypeCode;
        /**
         * Reads like a flag but is an int, and setIsShowApproval accepts any value; nothing here
         * restricts it to 0 or 1.
         */
        private int isShowApproval;
        /**
         * Paging values sit inside the record body next to its data fields. Both are 0 until set.
         */
        private int pageNum;
        private int pageSize;
        private String pricingCode;
        private int projectId;
        private String projectName;
        private String ratedload;
        private double realitycapacity;
        private String receiptnumber;
        private int roll;
        private String signedaddress;
        private String signeddate;
        private String startpilenum;
        private int statusBalance;
        private int tenantId;
        /**
         * transportprice, weight, remark and nextRemark start as the empty string, so reading them
         * before any setter returns "" instead of null. Their setters still accept null, which
         * removes that guarantee for later reads.
         */
        private String transportprice="";
        private int type;
        private String userName;
        private String vehiclecode;
        private String vehiclename;
        private String vehiclenumber;
        private String weight="";
        private String remark="";
        private String nextRemark="";
        /**
         * haulprice is a double while transportprice is text, and no method relates them. The two
         * prices can therefore disagree and need different handling when displayed or compared. An
         * unset haulprice reads 0.0.
         */
        private double haulprice;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getHaulprice() {
            return haulprice;
        }

        public void setHaulprice(double haulprice) {
            this.haulprice = haulprice;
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

        public String getAddinfo() {
            return addinfo;
        }

        public void setAddinfo(String addinfo) {
            this.addinfo = addinfo;
        }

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

        public int getCreateby() {
            return createby;
        }

        public void setCreateby(int createby) {
            this.createby = createby;
        }

        public int getDumpId() {
            return dumpId;
        }

        public void setDumpId(int dumpId) {
            this.dumpId = dumpId;
        }

        public String getDumpName() {
            return dumpName;
        }

        public void setDumpName(String dumpName) {
            this.dumpName = dumpName;
        }

        public String getEndpilenum() {
            return endpilenum;
        }

        public void setEndpilenum(String endpilenum) {
            this.endpilenum = endpilenum;
        }

        public int getFleetId() {
            return fleetId;
        }

        public void setFleetId(int fleetId) {
            this.fleetId = fleetId;
        }

        public String getFleetName() {
            return fleetName;
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public String getHauldistance() {
            return hauldistance;
        }

        public void setHauldistance(String hauldistance) {
            this.hauldistance = hauldistance;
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

        public String getRatedload() {
            return ratedload;
        }

        public void setRatedload(String ratedload) {
            this.ratedload = ratedload;
        }

        public double getRealitycapacity() {
            return realitycapacity;
        }

        public void setRealitycapacity(double realitycapacity) {
            this.realitycapacity = realitycapacity;
        }

        public String getReceiptnumber() {
            return receiptnumber;
        }

        public void setReceiptnumber(String receiptnumber) {
            this.receiptnumber = receiptnumber;
        }

        public int getRoll() {
            return roll;
        }

        public void setRoll(int roll) {
            this.roll = roll;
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

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getTransportprice() {
            return transportprice;
        }

        public void setTransportprice(String transportprice) {
            this.transportprice = transportprice;
        }

        /**
         * type and approvalType are independent ints. Setting one leaves the other unchanged, and
         * nothing here checks which values are allowed.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Vehicle code, name and number are three separate strings, none derived from another.
         * Each must be set on its own, and each reads null until then.
         */
        public String getVehiclecode() {
            return vehiclecode;
        }

        public void setVehiclecode(String vehiclecode) {
            this.vehiclecode = vehiclecode;
        }

        public String getVehiclename() {
            return vehiclename;
        }

        public void setVehiclename(String vehiclename) {
            this.vehiclename = vehiclename;
        }

        public String getVehiclenumber() {
            return vehiclenumber;
        }

        public void setVehiclenumber(String vehiclenumber) {
            this.vehiclenumber = vehiclenumber;
        }
    }
}
