/*
 * Holds the parsed reply for one day-work record: a status code, a message, and a body that wraps
 * a single projectMemberSigned record. The record also carries memberNums and dayMoney, which do
 * not appear in the sample reply shown in its comments. Several fields have two accessor pairs
 * that read and write the same storage, so a value set under one name is seen under the other.
 * Only getWorktype and the initial value of dayMoney shield callers from null. The other getters
 * return fields as stored.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;

public class WorkDayRecordDetailsData {

    /**
     * statusCode : 200
     * body : {"ProjectMemberSigned":{"actualnumber":"0","actualtotal":"0","addInfo":"","approvestatus":"未审批","billname":"工种1测试","buildType":"钢结构","cardNo":"","contractCode":"ajh","createName":"","endpilenum":"5","id":152,"isApproves":true,"projectName":"","sex":"男\t","signedaddress":"秦皇岛","signeddate":"2019-09-27","signedoutaddress":"秦皇岛","signedoutdate":"2019-09-27","signedtype":1,"startpilenum":"","worktype":"机械工"}}
     * msg : ok
     */

    private String statusCode;
    /**
     * Null until set, so getBody().getProjectMemberSigned() needs a null check at each step.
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

    public static class BodyBean {
        /**
         * ProjectMemberSigned : {"actualnumber":"0","actualtotal":"0","addInfo":"","approvestatus":"未审批","billname":"工种1测试","buildType":"钢结构","cardNo":"","contractCode":"ajh","createName":"","endpilenum":"5","id":152,"isApproves":true,"projectName":"","sex":"男\t","signedaddress":"秦皇岛","signeddate":"2019-09-27","signedoutaddress":"秦皇岛","signedoutdate":"2019-09-27","signedtype":1,"startpilenum":"","worktype":"机械工"}
         */

        private ProjectMemberSignedBean projectMemberSigned;

        public ProjectMemberSignedBean getProjectMemberSigned() {
            return projectMemberSigned;
        }

        public void setProjectMemberSigned(ProjectMemberSignedBean projectMemberSigned) {
            this.projectMemberSigned = projectMemberSigned;
        }

        /**
         * One worker's signed day record. Field declarations are interleaved with accessors
         * (number and name sit below their getters), so search the whole class before adding or
         * renaming a field.
         */
        public static class ProjectMemberSignedBean {
            /**
             * actualnumber : 0
             * actualtotal : 0
             * addInfo :
             * approvestatus : 未审批
             * billname : 工种1测试
             * buildType : 钢结构
             * cardNo :
             * contractCode : ajh
             * createName :
             * endpilenum : 5
             * id : 152
             * isApproves : true
             * projectName :
             * sex : 男	
             * signedaddress : 秦皇岛
             * signeddate : 2019-09-27
             * signedoutaddress : 秦皇岛
             * signedoutdate : 2019-09-27
             * signedtype : 1
             * startpilenum :
             * worktype : 机械工
             */

            private BigDecimal memberNums;
            /**
             * Starts as "" rather than null, so getDayMoney returns "" for a fresh object. It can
             * only return null after setDayMoney(null).
             */
            private String dayMoney = "";

            public BigDecimal getMemberNums() {
                return memberNums;
            }

            public void setMemberNums(BigDecimal memberNums) {
                this.memberNums = memberNums;
            }

            /**
             * Counts and totals are held as strings (the sample has "0"), so convert them before
             * any arithmetic.
             */
            private String actualnumber;
            private String actualtotal;
            private String buildType; //钢结构
            private String addInfo;
            private String approvestatus;
            private String billname;
            private String contractCode;
            private String createName;
            private String endpilenum;
            private String cardId;
            private int id;
            /**
             * A boolean here, unlike the string isApproves of the work-amount bean. It defaults to
             * false when absent and is read by both isApproves() and getIsApproves().
             */
            private boolean isApproves;
            private String projectName;
            private String sex;
            private String signedaddress;
            private String signeddate;
            private String signedoutaddress;
            private String signedoutdate;
            /**
             * An int whose values this class does not interpret. It is 0 when absent, and the
             * sample carries 1.
             */
            private int signedtype;
            private String startpilenum;
            /**
             * Shared by two accessor pairs, getWorktype/setWorktype and getWorkType/setWorkType,
             * which differ only in how the getter treats null.
             */
            private String workType; //机械工

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            private String number;

            public String getBuildType() {
                return buildType;
            }

            public void setBuildType(String buildType) {
                this.buildType = buildType;
            }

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

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            /**
             * Reads the same field as getIsApproves. setApproves and setIsApproves are likewise
             * interchangeable.
             */
            public boolean isApproves() {
                return isApproves;
            }

            public void setApproves(boolean approves) {
                isApproves = approves;
            }

            /**
             * Alias for getApprovestatus: both pairs read and write approvestatus, so
             * setApprovalStatus overwrites whatever setApprovestatus stored, and the reverse.
             */
            public String getApprovalStatus() {
                return approvestatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvestatus = approvalStatus;
            }

            /**
             * Normalized read: null and the literal text "null" both become "", and anything else
             * is returned unchanged. For example, "null" gives "" and "x" gives "x". The equals
             * call is reached only after the null test, so it cannot throw.
             */
            public String getWorktype() {
                return workType == null ? "" : workType.equals("null") ? "" : workType;
            }

            public void setWorktype(String workType) {
                this.workType = workType;
            }

            public boolean getIsApproves() {
                return isApproves;
            }

            public void setIsApproves(boolean isApproves) {
                this.isApproves = isApproves;
            }

            public String getActualnumber() {
                return actualnumber;
            }

            public void setActualnumber(String actualnumber) {
                this.actualnumber = actualnumber;
            }

            public String getActualtotal() {
                return actualtotal;
            }

            public void setActualtotal(String actualtotal) {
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

            public String getDayMoney() {
                return dayMoney;
            }

            public void setDayMoney(String dayMoney) {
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

            private String name;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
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

            /**
             * Unlike the work-amount bean, this returns createName as stored, so the result can be
             * null.
             */
            public String getCreatename() {
                return createName;
            }

            public void setCreatename(String createName) {
                this.createName = createName;
            }

            /**
             * A raw read of the same field as getWorktype, without the null or "null" handling.
             * Choose the variant that matches the caller's null handling.
             */
            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }
        }
    }
}
