/*
 * Holds a response made of a status code, a message and a body, and the body carries one nested
 * record of a signed item with its identifiers, prices, places, dates and approval details. Data
 * is read top-down: a caller gets getBody(), then getMechanicSigned(), then the record's getters.
 * Each level is null until a setter fills it, so every step of that chain needs a null check. No
 * method here validates, converts or copies anything: each setter stores the value or reference it
 * is given, and each getter returns it unchanged.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * statusCode is kept as a String, so a success check compares text, for example
 * "200".equals(getStatusCode()); a null code fails that check instead of throwing.
 */
public class EquipmentRecordDetailsBean  {

    private String            statusCode;
    private BodyBean          body;
    private String            msg;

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
     * Wraps exactly one record and no list, so a body without a record shows up only as
     * getMechanicSigned() returning null.
     */
    public static class BodyBean {

        private MechanicSignedBean mechanicSigned;

        public MechanicSignedBean getMechanicSigned() {
            return mechanicSigned;
        }

        public void setMechanicSigned(MechanicSignedBean mechanicSigned) {
            this.mechanicSigned = mechanicSigned;
        }

        /**
         * The int fields id, storagetype, type and signedflag start at 0, and isApproves starts at
         * false. A record whose setters were never called therefore looks the same as one
         * explicitly set to zero or false, while every String field starts at null instead.
         */
        public static class MechanicSignedBean {

            private int     id;
            private String  billname;
            private String  code;
            private String  number;
            private String  contractCode;
            private int     storagetype;
            private String  supplier;
            private String  complete;
            private String  projectName;
            /**
             * totalprice and unitprice are Strings and no method here computes one from the other.
             * A caller doing arithmetic must parse each one, for example new BigDecimal("12.50"),
             * and must deal with null or non-numeric text itself.
             */
            private String  totalprice;
            private String  name;
            private int     type;
            private String  materialmodel;
            /**
             * endpilenum and startpilenum are set separately, and nothing checks one against the
             * other.
             */
            private String  endpilenum;
            private String  startpilenum;
            private String  unit;
            private String  unitprice;
            private String  createName;
            private int     signedflag;
            /**
             * The signed and signed-out dates and addresses are plain text with no parsing, so
             * their format is whatever the setter received. Comparing two dates with compareTo
             * orders them character by character.
             */
            private String  signedaddress;
            private String  signeddate;
            private String  signedoutaddress;
            private String  signedoutdate;
            private String  oilwear;
            /**
             * approvestatus is free text and isApproves is a separate boolean. Setting one never
             * updates the other, so the two can disagree.
             */
            private String  approvestatus;
            /**
             * The field is named isApproves, but its accessors are isApproves() and setApproves().
             * Under JavaBeans naming that pair exposes a property called approves, so a tool that
             * maps by field name and a tool that maps by accessor name see different keys.
             */
            private boolean isApproves;
            private String  addInfo;

            public String getAddInfo() {
                return addInfo;
            }

            public void setAddInfo(String addInfo) {
                this.addInfo = addInfo;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getApprovestatus() {
                return approvestatus;
            }

            public void setApprovestatus(String approvestatus) {
                this.approvestatus = approvestatus;
            }

            public boolean isApproves() {
                return isApproves;
            }

            /**
             * Assigns without this., which works because the parameter approves does not shadow
             * the field isApproves.
             */
            public void setApproves(boolean approves) {
                isApproves = approves;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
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

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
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

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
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

            public String getOilwear() {
                return oilwear;
            }

            public void setOilwear(String oilwear) {
                this.oilwear = oilwear;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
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

            public int getSignedflag() {
                return signedflag;
            }

            public void setSignedflag(int signedflag) {
                this.signedflag = signedflag;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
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
}
