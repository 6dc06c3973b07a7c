/*
 * Holds a reply with a status code, a message and a body that wraps one project member signing
 * record, plus two top-level codes, pricingCode and industryTypeCode, held as strings beside the
 * status fields. A caller reaches the signing data through getBody().getProjectMemberSigned(), and
 * either step returns null if it was never set.
 */
package com.fenvalix.projectmanager.model.bean;

public class RenGongOffWorkMessage {

    /*
    * 点工合同承包pricingCode：分项清单 0，大宗材料承包，上传1
    *
    * */
    private String pricingCode;
    /*
    * 点工合同承包industryTypeCode：承包类型 1，建筑、2，安装、3，市政
    * */
    private String industryTypeCode;

    /**
     * The top-level fields are independent; setting the two codes does not touch the body, the
     * status code or the message.
     */
    private String statusCode;
    private BodyBean body;
    private String msg;

    /**
     * Returned as stored; the codes are strings, so a caller compares them as text, e.g.
     * "1".equals(getPricingCode()), not against an int.
     */
    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    public void setIndustryTypeCode(String industryTypeCode) {
        this.industryTypeCode = industryTypeCode;
    }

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
        private ProjectMemberSignedBean projectMemberSigned;

        public ProjectMemberSignedBean getProjectMemberSigned() {
            return projectMemberSigned;
        }

        public void setProjectMemberSigned(ProjectMemberSignedBean projectMemberSigned) {
            this.projectMemberSigned = projectMemberSigned;
        }

        /**
         * One signing record whose id and signing type are ints that default to 0 when absent,
         * while the project name, address, date, bill name, start pile number and remark are
         * strings that default to null.
         */
        public static class ProjectMemberSignedBean {
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            private int id;
            private String projectName;
            private String signedaddress;
            /**
             * The signing date is an unparsed string, so its format is whatever the sender
             * supplied.
             */
            private String signeddate;
            /**
             * A primitive int, so a missing signing type reads as 0.
             */
            private int signedtype;
            /**
             * Kept as a string, so any leading zeros or separators in the value survive unchanged.
             */
            private String startpilenum;
            private String billname;

            public String getBillname() {
                return billname;
            }

            public void setBillname(String billname) {
                this.billname = billname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
