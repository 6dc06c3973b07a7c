/*
 * Holds one decoded approval-detail reply whose payload is a single engineer sign-off record,
 * nested as reply, then BodyBean, then EngineerSignedBean. Every type here is a plain holder: each
 * getter returns exactly what its setter last stored, and no method derives, checks or converts a
 * value. Nothing is filled in by construction, so object fields stay null and numeric fields stay
 * zero until a setter runs. A caller has to fill the chain top-down, by setting body and then
 * engineerSigned, before reading through getBody().getEngineerSigned(), or the chained call fails
 * with a NullPointerException.
 */
package com.fenvalix.projectmanager.approve.bean;

/**
 * The reply envelope keeps statusCode, msg and disAgree as raw strings, and nothing here compares
 * or parses them.
 */
public class ApproveAmountDetailsBean {

    /**
     * Stays null until setBody runs, so any read of the nested record has to check it first.
     */
    private BodyBean body;
    /**
     * Sits beside body at the envelope level rather than inside the signed record, so it can be
     * read even when body is null.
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
     * Static so it can be created with no enclosing reply instance, which lets a reflective mapper
     * or test build it on its own.
     */
    public static class BodyBean {

        /**
         * The only payload of this body, and null until set.
         */
        private EngineerSignedBean engineerSigned;

        public EngineerSignedBean getEngineerSigned() {
            return engineerSigned;
        }

        public void setEngineerSigned(EngineerSignedBean engineerSigned) {
            this.engineerSigned = engineerSigned;
        }

        /**
         * Mixes String, int and double fields, so a missing numeric value reads as 0 or 0.0 and
         * can't be told apart from a real zero.
         */
        public static class EngineerSignedBean {

            /**
             * An int with a default of 0; nothing in this class limits which values it may take.
             */
            private int signedflag;
            private String signedoutdate;
            private String signedoutaddress;
            private String unit;
            private String name;
            private String code;
            private String number;
            /**
             * unitprice and totalprice are doubles, while planquanty and completquanty are
             * strings, so any arithmetic between them must first parse the strings outside this
             * class.
             */
            private double unitprice;
            private String startpilenum;
            private String endpilenum;
            /**
             * Kept as text, so a value such as "12.5" comes back exactly as it was set, with no
             * parsing or rounding.
             */
            private String planquanty;
            /**
             * Has no getAddInfo or setAddInfo; its JavaBeans property name is "explain". A mapper
             * that matches by field name sees "addInfo", while one that matches by accessor sees
             * "explain".
             */
            private String addInfo;
            private String completquanty;
            private String signedaddress;
            private String signeddate;
            private String createname;
            private String projectName;
            /**
             * Defaults to 0 when never set, so 0 can't mark a real record without outside
             * knowledge.
             */
            private int id;
            /**
             * Stored separately from unitprice; nothing here keeps it equal to unitprice times any
             * quantity.
             */
            private double totalprice;
            private String itemBillName;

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

            public int getSignedflag() {
                return signedflag;
            }

            public void setSignedflag(int signedflag) {
                this.signedflag = signedflag;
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

            /**
             * Returns the stored value as it is, so unitprice 2.5 with a completed quantity of "4"
             * still gives whatever was set, not 10.0.
             */
            public double getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(double totalprice) {
                this.totalprice = totalprice;
            }

            public String getPlanquanty() {
                return planquanty;
            }

            public void setPlanquanty(String planquanty) {
                this.planquanty = planquanty;
            }

            public String getItemBillName() {
                return itemBillName;
            }

            public void setItemBillName(String itemBillName) {
                this.itemBillName = itemBillName;
            }

            // The explanation text is stored in addInfo
            public String getExplain() {
                return addInfo;
            }

            public void setExplain(String explain) {
                this.addInfo = explain;
            }

            public String getCompletquanty() {
                return completquanty;
            }

            public void setCompletquanty(String completquanty) {
                this.completquanty = completquanty;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
