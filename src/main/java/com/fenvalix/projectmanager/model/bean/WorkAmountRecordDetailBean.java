/*
 * Holds the parsed reply for a single work-amount record: a status code and message at the top
 * level, and a body that wraps one engineerSigned record. Reading the record takes two steps,
 * getBody() then getEngineerSigned(), and either step returns null when that object was never set,
 * so callers check both. The record keeps quantities and prices as strings such as "0.00" and
 * leaves all arithmetic and formatting to the caller. Apart from getCreatename, every getter
 * returns its field unchanged, so unset text fields come back as null and unset int fields as 0.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * 工程量详情bean
 */
public class WorkAmountRecordDetailBean {

    /**
     * statusCode : 200
     * body : {"engineerSigned":{"addInfo":"","approvestatus":"未审批","code":"c","completquanty":"0.00","createName":"","endpilenum":"","id":41,"isApproves":"NO","name":"dd","number":"","planquanty":"0.00","projectName":"","signedaddress":"12","signeddate":"2019-09-25","signedflag":4,"signedoutaddress":"12","signedoutdate":"2019-09-26","startpilenum":"","totalprice":"0.00","unit":"dd","unitprice":"0.00"}}
     * msg : ok
     */

    private String statusCode;
    /**
     * Null until setBody is called; in that case getBody() returns null and the record below it
     * cannot be reached.
     */
    private BodyBean body;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Single-field wrapper: the record sits one level below body, matching the nesting of the
     * sample reply in the comment above.
     */
    public static class BodyBean {
        /**
         * engineerSigned : {"addInfo":"","approvestatus":"未审批","code":"c","completquanty":"0.00","createName":"","endpilenum":"","id":41,"isApproves":"NO","name":"dd","number":"","planquanty":"0.00","projectName":"","signedaddress":"12","signeddate":"2019-09-25","signedflag":4,"signedoutaddress":"12","signedoutdate":"2019-09-26","startpilenum":"","totalprice":"0.00","unit":"dd","unitprice":"0.00"}
         */

        private EngineerSignedBean engineerSigned;

        public EngineerSignedBean getEngineerSigned() {
            return engineerSigned;
        }

        public void setEngineerSigned(EngineerSignedBean engineerSigned) {
            this.engineerSigned = engineerSigned;
        }

        /**
         * One signed work-amount record. Text fields are null when absent. id and signedflag are
         * primitives, so an absent value reads as 0 and cannot be told apart from a real 0.
         */
        public static class EngineerSignedBean {
            /**
             * addInfo :
             * approvestatus : 未审批
             * code : c
             * completquanty : 0.00
             * createName :
             * endpilenum :
             * id : 41
             * isApproves : NO
             * name : dd
             * number :
             * planquanty : 0.00
             * projectName :
             * signedaddress : 12
             * signeddate : 2019-09-25
             * signedflag : 4
             * signedoutaddress : 12
             * signedoutdate : 2019-09-26
             * startpilenum :
             * totalprice : 0.00
             * unit : dd
             * unitprice : 0.00
             */

            private String addInfo;
            private String approvestatus;
            private String code;
            /**
             * The quantity and price fields (completquanty, planquanty, totalprice, unitprice) are
             * strings holding decimals like "0.00". Parse them, for example with BigDecimal,
             * before comparing or summing. String comparison would put "10.00" before "9.00".
             */
            private String completquanty;
            private String createName;
            private String endpilenum;
            private int id;
            /**
             * A string here ("NO" in the sample), not a boolean as in the day-record bean, so
             * callers must compare its text.
             */
            private String isApproves;
            private String name;
            private String number;
            private String planquanty;
            private String projectName;
            private String signedaddress;
            private String signeddate;
            /**
             * Defaults to 0 when the reply omits it. This class gives its values no meaning.
             */
            private int signedflag;
            private String signedoutaddress;
            private String signedoutdate;
            private String startpilenum;
            private String totalprice;
            private String unit;
            private String unitprice;

            public String getAddInfo() {
                return addInfo;
            }

            public void setAddInfo(String addInfo) {
                this.addInfo = addInfo;
            }

            public String getApprovestatus() {
                return approvestatus;
            }

            public void setApprovestatus(String approvestatus) {
                this.approvestatus = approvestatus;
            }

            public String getIsApproves() {
                return isApproves;
            }

            public void setIsApproves(String isApproves) {
                this.isApproves = isApproves;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCompletquanty() {
                return completquanty;
            }

            public void setCompletquanty(String completquanty) {
                this.completquanty = completquanty;
            }

            /**
             * The only getter in this record that normalizes: a null createName comes back as "",
             * so callers can append or compare it without a null check. The field itself still
             * holds null.
             */
            public String getCreatename() {
                return createName != null ? createName : "";
            }

            /**
             * Stores the argument as given, including null. The null is hidden only when the value
             * is read back through getCreatename.
             */
            public void setCreatename(String createName) {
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

            public String getPlanquanty() {
                return planquanty;
            }

            public void setPlanquanty(String planquanty) {
                this.planquanty = planquanty;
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

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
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
}
