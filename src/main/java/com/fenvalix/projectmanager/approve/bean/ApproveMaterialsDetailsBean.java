/*
 * Holds a decoded approval-detail reply whose payload is one material sign-off record, nested as
 * reply, then BodyBean, then MaterialSignedBean. Every accessor is a direct store or return, and
 * nothing checks, converts or derives a value. The record carries plain fields plus a second group
 * of fields whose names start with t. Setting one group never changes the other. Object fields
 * stay null and numeric fields stay zero until set, so a caller must assign body and
 * materialSigned before reading through them.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveMaterialsDetailsBean {

    /**
     * Null until setBody runs, and a chained read through it fails until then.
     */
    private BodyBean body;
    /**
     * Kept at envelope level, separate from the record in body.
     */
    private String disAgree;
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
     * Static nested, so it needs no enclosing reply instance to be created.
     */
    public static class BodyBean {

        /**
         * The single payload of this body, and null until set.
         */
        private MaterialSignedBean materialSigned;

        public MaterialSignedBean getMaterialSigned() {
            return materialSigned;
        }

        public void setMaterialSigned(MaterialSignedBean materialSigned) {
            this.materialSigned = materialSigned;
        }

        /**
         * Unlike the engineer, mechanic and oil records in this package, this one has no explain
         * accessors. Its lowercase addinfo field is reached through getAddinfo and setAddinfo
         * under the property name "addinfo".
         */
        public static class MaterialSignedBean {

            private String addinfo;
            private String billname;
            private String code;
            private String name;
            private String number;
            /**
             * Both type codes are ints that read as 0 when never set; the class doesn't limit
             * their values.
             */
            private int materialtype;
            private String materialmodel;
            private double unitprice;
            private String unit;
            /**
             * total and actualtotal are two independent doubles: setting one leaves the other as
             * it was, and nothing compares or reconciles them.
             */
            private double total;
            private double actualtotal;
            private String supplier;
            private String startpilenum;
            private String endpilenum;
            private int materialflag;
            private String remark;
            private String signedaddress;
            private String signeddate;
            private int storagetype;
            private String createname;
            private String projectName;
            private int id;
            /**
             * The t-prefixed fields are stored apart from billname, projectName, startpilenum and
             * endpilenum, so the two sets can hold different values and neither is copied into the
             * other.
             */
            private String tBillName;
            private int tProjectId;
            private String tProjectName;
            /**
             * Held as a String here, while the oil record in this package keeps its tBuildDepartId
             * as an int, so code that reads both records can't treat them the same way.
             */
            private String tBuildDepartId;
            private String tStartpilenum;
            private String tEndpilenum;

            public String getAddinfo() {
                return addinfo;
            }

            public void setAddinfo(String addinfo) {
                this.addinfo = addinfo;
            }

            /**
             * Under JavaBeans naming, getTBillName yields the property "TBillName", because a name
             * whose first two letters are capitals keeps its case, not "tBillName". Every T
             * accessor in this class follows that rule.
             */
            public String getTBillName() {
                return tBillName;
            }

            public void setTBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            /**
             * Reads as 0 if never set, while the t-prefixed string fields read as null.
             */
            public int getTProjectId() {
                return tProjectId;
            }

            public void setTProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            public String getTProjectName() {
                return tProjectName;
            }

            public void setTProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            public String getTBuildDepartId() {
                return tBuildDepartId;
            }

            public void setTBuildDepartId(String tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            public String getTStartpilenum() {
                return tStartpilenum;
            }

            public void setTStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            public String getTEndpilenum() {
                return tEndpilenum;
            }

            public void setTEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            /**
             * Returns the stored value as it is; it is not worked out from total, unitprice or any
             * other field.
             */
            public double getActualtotal() {
                return actualtotal;
            }

            public void setActualtotal(double actualtotal) {
                this.actualtotal = actualtotal;
            }

            public String getBillname() {
                return billname;
            }

            public void setBillname(String billname) {
                this.billname = billname;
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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getMaterialtype() {
                return materialtype;
            }

            public void setMaterialtype(int materialtype) {
                this.materialtype = materialtype;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public void setMaterialmodel(String materialmodel) {
                this.materialmodel = materialmodel;
            }

            public double getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(double unitprice) {
                this.unitprice = unitprice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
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

            public int getMaterialflag() {
                return materialflag;
            }

            public void setMaterialflag(int materialflag) {
                this.materialflag = materialflag;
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

            public int getStoragetype() {
                return storagetype;
            }

            public void setStoragetype(int storagetype) {
                this.storagetype = storagetype;
            }

            public String getCreatename() {
                return createname;
            }

            public void setCreatename(String createname) {
                this.createname = createname;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
