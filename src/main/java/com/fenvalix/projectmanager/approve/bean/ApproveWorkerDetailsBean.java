/*
 * Holds a three-level response model. The top level has a status code, a message and a second text
 * field, plus a body wrapper, and the body holds a single record of one project member's sign-in
 * details. Every level is a mutable holder with the implicit no-argument constructor and paired
 * getters and setters, so a mapper or caller can fill it one field at a time. No setter checks or
 * converts its input, so each getter returns exactly what was last assigned. Until a setter runs,
 * the int and double fields read 0 and the String and object fields read null, so an unset number
 * cannot be told apart from a real zero.
 */
package com.fenvalix.projectmanager.approve.bean;

public class ApproveWorkerDetailsBean {

    /**
     * Kept as a String, not a number, so any check against it has to be a string comparison.
     */
    private String statusCode;
    /**
     * Null until setBody runs, so reaching the member record needs a null check here and another
     * at projectMemberSigned.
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
     * Static nested class, so it can be created without an outer instance; its only content is the
     * one member record.
     */
    public static class BodyBean {

        /**
         * The single record this body carries; a body whose record was never set returns null from
         * its getter.
         */
        private ProjectMemberSignedBean projectMemberSigned;

        public ProjectMemberSignedBean getProjectMemberSigned() {
            return projectMemberSigned;
        }

        public void setProjectMemberSigned(ProjectMemberSignedBean projectMemberSigned) {
            this.projectMemberSigned = projectMemberSigned;
        }

        /**
         * Flat record of one member's sign-in entry; both date fields are kept as raw Strings, so
         * any parsing or formatting of dates has to happen outside this class.
         */
        public static class ProjectMemberSignedBean {

            private String number;
            private String projectName;
            private String name;
            /**
             * Stored as a raw int code; this class gives its values no meaning and does not limit
             * their range.
             */
            private int sex;
            private String cardId;
            private String worktype;
            private String billname;
            private String createname;
            /**
             * dayMoney, actualnumber and actualtotal are doubles, so sums of them use binary
             * floating point and can show rounding, for example 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double dayMoney;
            private String remark;
            private String signedaddress;
            private String signedoutaddress;
            /**
             * Another raw int code like sex; when it is never set it reads 0.
             */
            private int signedtype;
            /**
             * endpilenum and startpilenum are Strings rather than numbers, so comparing or sorting
             * them works on text: "10" sorts before "9".
             */
            private String endpilenum;
            private double actualnumber;
            private String startpilenum;
            private double actualtotal;
            private String signedoutdate;
            private String addInfo;
            /**
             * A primitive int, so a record whose id was never set reports 0 instead of null.
             */
            private int id;
            private String signeddate;
            /**
             * Also a primitive int that defaults to 0, so callers that read it cannot see whether
             * it was ever supplied.
             */
            private int buildDepartId;

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            public String getAddInfo() {
                return addInfo;
            }

            public void setAddInfo(String addInfo) {
                this.addInfo = addInfo;
            }

            public double getActualnumber() {
                return actualnumber;
            }

            public void setActualnumber(double actualnumber) {
                this.actualnumber = actualnumber;
            }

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

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCreatename() {
                return createname;
            }

            public void setCreatename(String createname) {
                this.createname = createname;
            }

            public double getDayMoney() {
                return dayMoney;
            }

            public void setDayMoney(double dayMoney) {
                this.dayMoney = dayMoney;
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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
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

            public int getSignedtype() {
                return signedtype;
            }

            public void setSignedtype(int signedtype) {
                this.signedtype = signedtype;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
            }

            public String getWorktype() {
                return worktype;
            }

            public void setWorktype(String worktype) {
                this.worktype = worktype;
            }
        }
    }
}
