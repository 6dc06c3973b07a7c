/*
 * Holds a decoded approval-detail reply whose payload is one oil sign-off record, nested as reply,
 * then BodyBean, then OilSignedBean. Every method is a plain store or return with no checks or
 * conversion. The record keeps its own fields plus a t-prefixed group. Each t-prefixed field has
 * two accessor pairs, one spelled gett/sett and one spelled getT/setT, and both pairs read and
 * write the same field. Object fields begin null and numeric fields zero, so body and oilSigned
 * have to be set before any chained read.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveOilDetailsBean {

    /**
     * Null until setBody runs; check it before reaching oilSigned.
     */
    private BodyBean body;
    /**
     * Sits beside body, so it can be read even when body is null.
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
     * Static nested, so it can be created with no enclosing reply instance.
     */
    public static class BodyBean {

        /**
         * The only payload of this body, and null until set.
         */
        private OilSignedBean oilSigned;

        public OilSignedBean getOilSigned() {
            return oilSigned;
        }

        public void setOilSigned(OilSignedBean oilSigned) {
            this.oilSigned = oilSigned;
        }

        /**
         * Each t-prefixed field can be reached through two accessor spellings, and a value set
         * through one is seen through the other.
         */
        public static class OilSignedBean {

            /**
             * totalprice and total are separate doubles; nothing here makes either one equal to
             * unitprice times a quantity.
             */
            private double totalprice;
            /**
             * Spelled billName with a capital N, unlike the lowercase billname in the material and
             * mechanic records, so its accessors are getBillName and setBillName.
             */
            private String billName;
            private String code;
            private String number;
            private String oilmachine;
            private double unitprice;
            private String startpilenum;
            private String endpilenum;
            private String signedaddress;
            private String signeddate;
            private String createname;
            private String projectName;
            private String remark;
            private int storagetype;
            /**
             * Held apart from projectName, billName, startpilenum and endpilenum, and never copied
             * from them.
             */
            private String tProjectName;
            private int tProjectId;
            private String tBillName;
            private String tStartpilenum;
            /**
             * An int here but a String in the material record, so it reads as 0, not null, when
             * never set.
             */
            private int tBuildDepartId;
            private String tEndpilenum;
            private int id;
            private int signedflag;
            /**
             * Reached only through getExplain and setExplain, so its bean property name is
             * "explain".
             */
            private String addInfo;
            private double total;
            private String unit;
            private String name;
            private String supplier;

            /**
             * The accessor gettBillName gives the bean property "tBillName", while getTBillName
             * further down gives "TBillName". A tool that lists properties will show both, and
             * both are backed by this one field.
             */
            public String gettBillName() {
                return tBillName;
            }

            public void settBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            /**
             * Reads the same int as getTProjectId, so the two always return the same value.
             */
            public int gettProjectId() {
                return tProjectId;
            }

            public void settProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            public String gettProjectName() {
                return tProjectName;
            }

            public void settProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            /**
             * Returns the same field as getTBuildDepartId; an unset value reads as 0.
             */
            public int gettBuildDepartId() {
                return tBuildDepartId;
            }

            public void settBuildDepartId(int tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            public String gettEndpilenum() {
                return tEndpilenum;
            }

            public void settEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            public String gettStartpilenum() {
                return tStartpilenum;
            }

            public void settStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            public String getOilmachine() {
                return oilmachine;
            }

            public void setOilmachine(String oilmachine) {
                this.oilmachine = oilmachine;
            }

            // The explanation text is stored in addInfo
            public String getExplain() {
                return addInfo;
            }

            public void setExplain(String explain) {
                this.addInfo = explain;
            }

            /**
             * Returns total, which is stored apart from totalprice; the two are not reconciled
             * here.
             */
            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            /**
             * Defaults to 0, and no value range is enforced.
             */
            public int getSignedflag() {
                return signedflag;
            }

            public void setSignedflag(int signedflag) {
                this.signedflag = signedflag;
            }

            /**
             * Returns whatever was set; setting unitprice 3.0 and total 4.0 leaves this at 0.0
             * unless it is set itself.
             */
            public double getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(double totalprice) {
                this.totalprice = totalprice;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public double getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(double unitprice) {
                this.unitprice = unitprice;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public void setStoragetype(int storagetype) {
                this.storagetype = storagetype;
            }

            /**
             * Second accessor pair for tProjectName; a value set through settProjectName is
             * returned here.
             */
            public String getTProjectName() {
                return tProjectName;
            }

            public void setTProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            /**
             * Same field as gettProjectId, so setTProjectId(7) makes gettProjectId() return 7 too.
             */
            public int getTProjectId() {
                return tProjectId;
            }

            public void setTProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            /**
             * Shares tBillName with gettBillName and settBillName, so the last write through
             * either pair is what both getters return.
             */
            public String getTBillName() {
                return tBillName;
            }

            public void setTBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            public String getTStartpilenum() {
                return tStartpilenum;
            }

            public void setTStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            /**
             * Returns the same int as gettBuildDepartId.
             */
            public int getTBuildDepartId() {
                return tBuildDepartId;
            }

            public void setTBuildDepartId(int tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            public String getTEndpilenum() {
                return tEndpilenum;
            }

            public void setTEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            /**
             * Defaults to 0 when never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
