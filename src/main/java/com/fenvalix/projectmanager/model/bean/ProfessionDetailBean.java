/*
 * Holds one professional contract record: a status code, a message and advice text at the top
 * level, a body that wraps a single ProfessionalContractBean, and a list of FunctionBean entries
 * beside the body. The types are plain getter and setter holders. The only logic is two URL
 * getters that turn null into an empty string, and a pair of applicant-id accessors that read and
 * write the createBy field. Contract data is reached through getBody() and then
 * getProfessionalContract(). Either call returns null if its setter was never called, so each step
 * needs a null check.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response object; each reference field starts out null and is filled only through the
 * setters below.
 */
public class ProfessionDetailBean implements Serializable {

    /**
     * Advice text carried beside the status code and message; no other member in this file reads
     * it.
     */
    private String advice;
    /**
     * The status code is a String, not a number, so checks against a given code must use equals
     * rather than ==.
     */
    private String statusCode;
    /**
     * Wrapper whose only content is the contract; it stays null until setBody is called.
     */
    private BodyBean body;
    private String msg;

    /**
     * The function entries sit beside the body, not inside it. The setter stores the list
     * reference as passed, so later changes the caller makes to that list show through
     * getFunction.
     */
    private List<FunctionBean> function;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the body as stored. When it is null the contract cannot be reached, so check it
     * before calling getProfessionalContract.
     */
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
     * Returns the same list object given to setFunction, or null if none was set; null and an
     * empty list are different results here.
     */
    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * Holds no data of its own; its one field is the contract record, which stays null until
     * setProfessionalContract is called.
     */
    public static class BodyBean {

        private ProfessionalContractBean professionalContract;

        public ProfessionalContractBean getProfessionalContract() {
            return professionalContract;
        }

        public void setProfessionalContract(ProfessionalContractBean professionalContract) {
            this.professionalContract = professionalContract;
        }

        /**
         * Flat record of one contract: details for parties A, B and C (address, phone, bank,
         * account, signatory, compliance officer, postal code), payment and clearing terms, and
         * creator and updater fields. Most fields are Strings; id, projectId, createBy, ownerId
         * and supplierId are ints and read as 0 when unset.
         */
        public static class ProfessionalContractBean {
            private String clearingmethod;
            private String paymentmethod;
            private String subcontractorsname;
            private String partybaddress;
            private String crews;
            private String partyasignatory;
            private String partya;
            private String subcontracttype;
            private String partybcomplianceofficer;
            private String billType;
            private String partyb;
            /**
             * createat and updateat are Strings, so timestamps pass through as text with no
             * parsing or format check in this class.
             */
            private String createat;
            private String partybpostalcode;
            private String partyabank;
            private String subcontractorsmethod;
            private String epcname;
            /**
             * The name fields (planName, createName, updateName, departName, projectName) hold
             * display text beside the ids, and nothing here keeps a name consistent with its id.
             */
            private String planName;
            private String updateName;
            /**
             * Int fields default to 0, so an id that was never set cannot be told apart from an id
             * set to 0.
             */
            private int id;
            private int projectId;
            /**
             * planId and belongId are Strings while projectId and supplierId are ints; keep those
             * types when copying values to or from other records.
             */
            private String planId;
            private String code;
            /**
             * createBy has no getter or setter under its own name; it is read and written only
             * through getApplicantId and setApplicantId.
             */
            private int createBy;
            private String partybphone;
            private String partybbank;
            private String updateat;
            private String departName;
            private String receivingunit;
            private String imgUrl;
            private String contractscope;
            private String partybsignatory;
            private String partyaphone;
            private String partyaaccount;
            private String partybaccount;
            private String paymentterms;
            private String partyacomplianceofficer;
            /**
             * The contract amount is held as text, not as a number. Any arithmetic needs a parse
             * first, unlike the BigDecimal amounts in the other beans of this package.
             */
            private String contractamount;
            private String partyapostalcode;
            private String createName;
            private String partyaaddress;
            private int ownerId;
            private String projectName;
            private String belongId;
            private int supplierId;
            private String comment;
            /**
             * The party C fields use camel case (partyCAddress), while the party A and B fields
             * are all lower case (partyaaddress). Each accessor follows its field's spelling, so
             * keep the two matched when adding or renaming fields.
             */
            private String partyCComplianceOfficer;
            private String partyCSignatory;
            private String partyCAddress;
            private String partyCPostalCode;
            private String partyCPhone;
            private String partyCBank;
            private String partyCAccount;
            private String fileUrl;

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public String getPartyCComplianceOfficer() {
                return partyCComplianceOfficer;
            }

            public void setPartyCComplianceOfficer(String partyCComplianceOfficer) {
                this.partyCComplianceOfficer = partyCComplianceOfficer;
            }

            public String getPartyCSignatory() {
                return partyCSignatory;
            }

            public void setPartyCSignatory(String partyCSignatory) {
                this.partyCSignatory = partyCSignatory;
            }

            public String getPartyCAddress() {
                return partyCAddress;
            }

            public void setPartyCAddress(String partyCAddress) {
                this.partyCAddress = partyCAddress;
            }

            public String getPartyCPostalCode() {
                return partyCPostalCode;
            }

            public void setPartyCPostalCode(String partyCPostalCode) {
                this.partyCPostalCode = partyCPostalCode;
            }

            public String getPartyCPhone() {
                return partyCPhone;
            }

            public void setPartyCPhone(String partyCPhone) {
                this.partyCPhone = partyCPhone;
            }

            public String getPartyCBank() {
                return partyCBank;
            }

            public void setPartyCBank(String partyCBank) {
                this.partyCBank = partyCBank;
            }

            public String getPartyCAccount() {
                return partyCAccount;
            }

            public void setPartyCAccount(String partyCAccount) {
                this.partyCAccount = partyCAccount;
            }

            public String getFileUrl() {
                // Returns "" instead of null, so callers can use string methods on the result or
                // display it without a null check; the field itself may still hold null.
                return fileUrl==null?"":fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getImgUrl() {
                // Same null-to-empty rule as getFileUrl: an unset imgUrl reads as "".
                return imgUrl==null?"":imgUrl;
            }

            // The applicant id is stored in the createBy field.
            public int getApplicantId() {
                return createBy;
            }

            /**
             * Writes createBy, so the value set here is what getApplicantId returns; for example,
             * setApplicantId(12) followed by getApplicantId() gives 12.
             */
            public void setApplicantId(int createBy) {
                this.createBy = createBy;
            }

            public String getBelongId() {
                return belongId;
            }

            public void setBelongId(String belongId) {
                this.belongId = belongId;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(int supplierId) {
                this.supplierId = supplierId;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getEpcname() {
                return epcname;
            }

            public void setEpcname(String epcname) {
                this.epcname = epcname;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getContractscope() {
                return contractscope;
            }

            public String getContractamount() {
                return contractamount;
            }

            public void setContractamount(String contractamount) {
                this.contractamount = contractamount;
            }


            public String getClearingmethod() {
                return clearingmethod;
            }

            public void setClearingmethod(String clearingmethod) {
                this.clearingmethod = clearingmethod;
            }

            /**
             * The contractscope setter sits apart from its getter, but the two still form one
             * contractscope property by name.
             */
            public void setContractscope(String contractscope) {
                this.contractscope = contractscope;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getCreateat() {
                return createat;
            }

            public void setCreateat(String createat) {
                this.createat = createat;
            }

            public String getCrews() {
                return crews;
            }

            public void setCrews(String crews) {
                this.crews = crews;
            }

            public String getDepartName() {
                return departName;
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            /**
             * Returns 0 for a record whose id was never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOwnerId() {
                return ownerId;
            }

            /**
             * The parameter is named ownerUnit but is stored in ownerId, so getOwnerId returns
             * whatever value is passed here.
             */
            public void setOwnerId(int ownerUnit) {
                this.ownerId = ownerUnit;
            }

            public String getPartya() {
                return partya;
            }

            public void setPartya(String partya) {
                this.partya = partya;
            }

            public String getPartyaaccount() {
                return partyaaccount;
            }

            public void setPartyaaccount(String partyaaccount) {
                this.partyaaccount = partyaaccount;
            }

            public String getPartyaaddress() {
                return partyaaddress;
            }

            public void setPartyaaddress(String partyaaddress) {
                this.partyaaddress = partyaaddress;
            }

            public String getPartyabank() {
                return partyabank;
            }

            public void setPartyabank(String partyabank) {
                this.partyabank = partyabank;
            }

            public String getPartyacomplianceofficer() {
                return partyacomplianceofficer;
            }

            public void setPartyacomplianceofficer(String partyacomplianceofficer) {
                this.partyacomplianceofficer = partyacomplianceofficer;
            }

            public String getPartyaphone() {
                return partyaphone;
            }

            public void setPartyaphone(String partyaphone) {
                this.partyaphone = partyaphone;
            }

            public String getPartyapostalcode() {
                return partyapostalcode;
            }

            public void setPartyapostalcode(String partyapostalcode) {
                this.partyapostalcode = partyapostalcode;
            }

            public String getPartyasignatory() {
                return partyasignatory;
            }

            public void setPartyasignatory(String partyasignatory) {
                this.partyasignatory = partyasignatory;
            }

            public String getPartyb() {
                return partyb;
            }

            public void setPartyb(String partyb) {
                this.partyb = partyb;
            }

            public String getPartybaccount() {
                return partybaccount;
            }

            public void setPartybaccount(String partybaccount) {
                this.partybaccount = partybaccount;
            }

            public String getPartybaddress() {
                return partybaddress;
            }

            public void setPartybaddress(String partybaddress) {
                this.partybaddress = partybaddress;
            }

            public String getPartybbank() {
                return partybbank;
            }

            public void setPartybbank(String partybbank) {
                this.partybbank = partybbank;
            }

            public String getPartybcomplianceofficer() {
                return partybcomplianceofficer;
            }

            public void setPartybcomplianceofficer(String partybcomplianceofficer) {
                this.partybcomplianceofficer = partybcomplianceofficer;
            }

            public String getPartybphone() {
                return partybphone;
            }

            public void setPartybphone(String partybphone) {
                this.partybphone = partybphone;
            }

            public String getPartybpostalcode() {
                return partybpostalcode;
            }

            public void setPartybpostalcode(String partybpostalcode) {
                this.partybpostalcode = partybpostalcode;
            }

            public String getPartybsignatory() {
                return partybsignatory;
            }

            public void setPartybsignatory(String partybsignatory) {
                this.partybsignatory = partybsignatory;
            }

            public String getPaymentmethod() {
                return paymentmethod;
            }

            public void setPaymentmethod(String paymentmethod) {
                this.paymentmethod = paymentmethod;
            }

            public String getPaymentterms() {
                return paymentterms;
            }

            public void setPaymentterms(String paymentterms) {
                this.paymentterms = paymentterms;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getReceivingunit() {
                return receivingunit;
            }

            public void setReceivingunit(String receivingunit) {
                this.receivingunit = receivingunit;
            }

            /**
             * signdate and signsite are declared further down, after their accessors. Java lets
             * methods use a field declared later in the class body, so the order has no effect.
             */
            public String getSigndate() {
                return signdate;
            }

            public void setSigndate(String signdate) {
                this.signdate = signdate;
            }

            public String getSignsite() {
                return signsite;
            }

            public void setSignsite(String signsite) {
                this.signsite = signsite;
            }

            private String signdate;
            private String signsite;

            public String getSubcontractorsmethod() {
                return subcontractorsmethod;
            }

            public void setSubcontractorsmethod(String subcontractorsmethod) {
                this.subcontractorsmethod = subcontractorsmethod;
            }

            public String getSubcontractorsname() {
                return subcontractorsname;
            }

            public void setSubcontractorsname(String subcontractorsname) {
                this.subcontractorsname = subcontractorsname;
            }

            public String getSubcontracttype() {
                return subcontracttype;
            }

            public void setSubcontracttype(String subcontracttype) {
                this.subcontracttype = subcontracttype;
            }

            public String getUpdateName() {
                return updateName;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public String getUpdateat() {
                return updateat;
            }

            public void setUpdateat(String updateat) {
                this.updateat = updateat;
            }
        }
    }

    /**
     * One function entry: a name, an id, and a nested ResponsibilityFunctionBean whose flag marks
     * it as selected. ProfessionListDetailBean declares its own FunctionBean with the same fields,
     * but the two are separate types and one cannot be assigned to the other.
     */
    public static class FunctionBean {
        private String functionName;
        private int id;

        /**
         * Null when no responsibility data was set; check it before reading selectFlag.
         */
        private ResponsibilityFunctionBean responsibilityFunction;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        public void setResponsibilityFunction(ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }

        public static class ResponsibilityFunctionBean {
            private int id;
            /**
             * Reads false for an entry whose setter was never called.
             */
            private boolean selectFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The boolean getter uses the is prefix, so the bean property name is selectFlag.
             */
            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }
        }
    }
}
