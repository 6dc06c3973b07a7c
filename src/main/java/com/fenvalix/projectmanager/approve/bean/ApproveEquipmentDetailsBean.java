/*
 * Holds a decoded approval-detail reply whose payload is one mechanic sign-off record, nested as
 * reply, then BodyBean, then MechanicSignedBean. The envelope has the same four fields and
 * accessors as the other approval detail replies in this package; only the nested record type
 * differs. Every accessor is a plain store or return with no checks or conversion. Object fields
 * begin null and numeric fields begin at zero, so body and then mechanicSigned must be set before
 * chained reads such as getBody().getMechanicSigned().getId() can succeed.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveEquipmentDetailsBean {

    /**
     * Null until setBody runs, which makes a null check needed before reaching the signed record.
     */
    private BodyBean body;
    /**
     * Kept apart from body, so it can be read even when no record is present.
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
     * Static nested, so it can be created on its own without a reply instance.
     */
    public static class BodyBean {

        /**
         * The only content of the body, and null until assigned.
         */
        private MechanicSignedBean mechanicSigned;

        public MechanicSignedBean getMechanicSigned() {
            return mechanicSigned;
        }

        public void setMechanicSigned(MechanicSignedBean mechanicSigned) {
            this.mechanicSigned = mechanicSigned;
        }

        /**
         * Plain holder for one mechanic sign-off; its getters return stored values and none is
         * computed from another.
         */
        public static class MechanicSignedBean {

            /**
             * Kept as a string, unlike unitprice and totalprice, so it comes back exactly as set,
             * with no numeric parsing.
             */
            private String oilwear;
            private String name;
            private String code;
            private String number;
            private String materialmodel;
            private double unitprice;
            private String remark;
            private String supplier;
            private String startpilenum;
            private String endpilenum;
            private double totalprice;
            private String unit;
            /**
             * Completed amount held as a double; the engineer record in this package holds its
             * completed quantity as a string instead.
             */
            private double complete;
            private String signedaddress;
            private String signeddate;
            private String signedoutaddress;
            private String signedoutdate;
            /**
             * Named with a capital N, so its accessors are getCreateName and setCreateName, which
             * differs from the getCreatename spelling in the engineer, material and oil records.
             */
            private String createName;
            private String projectName;
            private int id;
            private String billname;
            /**
             * An int that reads as 0 when never set.
             */
            private int buildDepartId;
            /**
             * Has no accessors under its own name; the JavaBeans property that reaches it is
             * "explain".
             */
            private String addInfo;
            /**
             * Defaults to 0; nothing in this class checks its value.
             */
            private int signedflag;

            public int getSignedflag() {
                return signedflag;
            }

            public void setSignedflag(int signedflag) {
                this.signedflag = signedflag;
            }

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            // The explanation text is stored in addInfo
            public String getExplain() {
                return addInfo;
            }

            public void setExplain(String explain) {
                this.addInfo = explain;
            }

            public String getBillname() {
                return billname;
            }

            public void setBillname(String billname) {
                this.billname = billname;
            }

            public String getOilwear() {
                return oilwear;
            }

            public void setOilwear(String oilwear) {
                this.oilwear = oilwear;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

            /**
             * Returns the stored total unchanged; it is not rebuilt from unitprice and complete.
             */
            public double getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(double totalprice) {
                this.totalprice = totalprice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * A double, so a value set as 3 reads back as 3.0.
             */
            public double getComplete() {
                return complete;
            }

            public void setComplete(double complete) {
                this.complete = complete;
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

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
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
