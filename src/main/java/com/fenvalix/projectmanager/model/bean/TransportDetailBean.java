/*
 * Carries a status code, message and advice text, a list of FunctionBean entries, and a BodyBean
 * that wraps one TransferContractBean. The contract holds the record of a transfer contract:
 * parties A, B and C with their contact and bank details, amounts, sites, plan, project and audit
 * fields. Data is read from getBody() to getTransferContract() to the field getters, and any step
 * may return null. Only getFileUrl and getImgUrl replace null with an empty string; every other
 * getter returns the stored value, and int ids read 0 when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable is declared on this outer class only. Java serialization also writes the objects
 * that body and the function list point to, so those must be serializable when an instance is
 * written, or ObjectOutputStream throws NotSerializableException.
 */
public class TransportDetailBean implements Serializable {

    /**
     * advice, statusCode and msg are plain strings with no default, so each is null until set.
     */
    private String advice;
    /**
     * Stays null until setFunction is called. getFunction returns the same list reference, so
     * edits made through it change this object.
     */
    private List<FunctionBean> function;
    private String statusCode;
    private BodyBean body;
    private String msg;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns null until setBody runs, so check it before calling getTransferContract.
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
     * Pairs an int id with a name and a responsibilityFunction object. id reads 0 until set, and
     * the other two read null.
     */
    public static class FunctionBean {

        private String functionName;
        private int id;
        private QualityDetailsOneBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction;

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

        public QualityDetailsOneBean.FunctionBean.ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        public void setResponsibilityFunction(QualityDetailsOneBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }

        /**
         * Holds an id and a selectFlag, which read 0 and false until set. The boolean getter is
         * isSelectFlag, following the is-prefix convention for boolean properties.
         */
        public static class ResponsibilityFunctionBean {

            private int id;
            private boolean selectFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }
        }
    }

    /**
     * Adds one level between the outer object and the contract. Reaching a contract field takes
     * getBody().getTransferContract(), and both steps return null when their setter never ran.
     */
    public static class BodyBean {

        private TransferContractBean transferContract;

        public TransferContractBean getTransferContract() {
            // Returns null until setTransferContract is called.
            return transferContract;
        }

        public void setTransferContract(TransferContractBean transferContract) {
            this.transferContract = transferContract;
        }

        /**
         * Every field has a getter and, apart from belongId, a way to set it; nothing here
         * validates, trims or cross-checks the values.
         */
        public static class TransferContractBean {

            /**
             * Party C, like A and B, has account, address, bank, compliance officer, phone, postal
             * code and signatory fields. Unlike partyA and partyB, it has no plain name field.
             */
            private String partyCAccount;
            /**
             * id, projectId, supplierId and createBy are primitive ints, so a contract whose
             * values were never set reports 0 for each rather than null.
             */
            private int id;
            private String code;
            private String partyBPhone;
            /**
             * belongId has a getter but no setter, so code outside this class cannot assign it
             * through a method.
             */
            private String belongId;
            private String billType;
            private String epcname;
            private String partyCAddress;
            private String contractName;
            private String paymentMethod;
            private String partyCBank;
            private String partyA;
            private String clearingMethod;
            private String partyCComplianceOfficer;
            /**
             * createAt, updateAt and signDate are kept as strings with no date parsing or format
             * check here, so comparing them as dates needs parsing first.
             */
            private String createAt;
            private String partyCSignatory;
            private String signSite;
            private String partyBSignatory;
            private String updateName;
            private String updateAt;
            private String partyBBank;
            private String partyBAccount;
            private String partyB;
            /**
             * contractAmount and margin are BigDecimal, which keeps decimal amounts exact. Compare
             * them with compareTo rather than equals, since equals also compares scale: new
             * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while compareTo returns 0.
             * Both are null when unset.
             */
            private BigDecimal contractAmount;
            /**
             * startSite and endSite are free text; nothing here requires them to be set or to
             * differ.
             */
            private String startSite;
            private String partyBPostalCode;
            private String partyBAddress;
            private String partyAAddress;
            private String partyAComplianceOfficer;
            private int projectId;
            private String projectName;
            private String partyCPostalCode;
            private String partyAPhone;
            private String comment;
            private String partyAAccount;
            private String partyCPhone;
            private int supplierId;
            private String imgUrl;
            private String endSite;
            private String partyABank;
            private int createBy;
            /**
             * planId is a string while projectId and supplierId are ints, so the plan id is
             * carried as text with no numeric conversion.
             */
            private String planId;
            private String planName;
            private String signDate;
            private BigDecimal margin;
            private String partyBComplianceOfficer;
            private String fileUrl;
            private String partyASignatory;
            private String createName;
            private String partyAPostalCode;

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getContractName() {
                return contractName;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public String getBelongId() {
                return belongId;
            }

            public String getPartyCAccount() {
                return partyCAccount;
            }

            public void setPartyCAccount(String partyCAccount) {
                this.partyCAccount = partyCAccount;
            }

            public String getPartyCAddress() {
                return partyCAddress;
            }

            public void setPartyCAddress(String partyCAddress) {
                this.partyCAddress = partyCAddress;
            }

            public String getPartyCBank() {
                return partyCBank;
            }

            public void setPartyCBank(String partyCBank) {
                this.partyCBank = partyCBank;
            }

            public String getPartyCComplianceOfficer() {
                return partyCComplianceOfficer;
            }

            public void setPartyCComplianceOfficer(String partyCComplianceOfficer) {
                this.partyCComplianceOfficer = partyCComplianceOfficer;
            }

            public String getPartyCPhone() {
                return partyCPhone;
            }

            public void setPartyCPhone(String partyCPhone) {
                this.partyCPhone = partyCPhone;
            }

            public String getPartyCPostalCode() {
                return partyCPostalCode;
            }

            public void setPartyCPostalCode(String partyCPostalCode) {
                this.partyCPostalCode = partyCPostalCode;
            }

            public String getPartyCSignatory() {
                return partyCSignatory;
            }

            public void setPartyCSignatory(String partyCSignatory) {
                this.partyCSignatory = partyCSignatory;
            }

            public String getFileUrl() {
                // Null becomes an empty string, so a contract with no file gives "" and callers
                // can call isEmpty() on the result without a null check. A stored path is returned
                // unchanged.
                return fileUrl == null ? "" : fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getImgUrl() {
                // Same null-to-empty rule as getFileUrl: an unset imgUrl reads as "".
                return imgUrl == null ? "" : imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            // The applicant is stored in the createBy field
            public int getApplicantId() {
                return createBy;
            }

            /**
             * Writes the same field that getApplicantId reads, so the two round-trip. For example,
             * setApplicantId(7) makes getApplicantId() return 7, and an instance never given a
             * value returns 0.
             */
            public void setApplicantId(int createBy) {
                this.createBy = createBy;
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

            public String getEpcname() {
                return epcname;
            }

            public void setEpcname(String epcname) {
                this.epcname = epcname;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public void setUpdateAt(String updateAt) {
                this.updateAt = updateAt;
            }

            public String getUpdateName() {
                return updateName;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            /**
             * clearingMethod and paymentMethod are free text; no set of allowed values is enforced
             * here.
             */
            public String getClearingMethod() {
                return clearingMethod;
            }

            public void setClearingMethod(String clearingMethod) {
                this.clearingMethod = clearingMethod;
            }

            /**
             * code is a text field separate from the int id, and nothing here keeps the two
             * consistent.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Returns the stored BigDecimal itself. Since BigDecimal is immutable, callers cannot
             * change this amount through the returned value.
             */
            public BigDecimal getContractAmount() {
                return contractAmount;
            }

            public void setContractAmount(BigDecimal contractAmount) {
                this.contractAmount = contractAmount;
            }

            public String getCreateAt() {
                return createAt;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            /**
             * createName and updateName are stored as text beside createBy's numeric id, and
             * nothing here keeps them in step with each other.
             */
            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getEndSite() {
                return endSite;
            }

            public void setEndSite(String endSite) {
                this.endSite = endSite;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public BigDecimal getMargin() {
                // Same direct return as getContractAmount. It is null when unset, so arithmetic
                // such as margin.add(...) needs a null check first.
                return margin;
            }

            public void setMargin(BigDecimal margin) {
                this.margin = margin;
            }

            public String getPartyA() {
                return partyA;
            }

            public void setPartyA(String partyA) {
                this.partyA = partyA;
            }

            public String getPartyAAccount() {
                return partyAAccount;
            }

            public void setPartyAAccount(String partyAAccount) {
                this.partyAAccount = partyAAccount;
            }

            public String getPartyAAddress() {
                return partyAAddress;
            }

            public void setPartyAAddress(String partyAAddress) {
                this.partyAAddress = partyAAddress;
            }

            public String getPartyABank() {
                return partyABank;
            }

            public void setPartyABank(String partyABank) {
                this.partyABank = partyABank;
            }

            public String getPartyAComplianceOfficer() {
                return partyAComplianceOfficer;
            }

            public void setPartyAComplianceOfficer(String partyAComplianceOfficer) {
                this.partyAComplianceOfficer = partyAComplianceOfficer;
            }

            public String getPartyAPhone() {
                return partyAPhone;
            }

            public void setPartyAPhone(String partyAPhone) {
                this.partyAPhone = partyAPhone;
            }

            public String getPartyAPostalCode() {
                return partyAPostalCode;
            }

            public void setPartyAPostalCode(String partyAPostalCode) {
                this.partyAPostalCode = partyAPostalCode;
            }

            public String getPartyASignatory() {
                return partyASignatory;
            }

            public void setPartyASignatory(String partyASignatory) {
                this.partyASignatory = partyASignatory;
            }

            public String getPartyB() {
                return partyB;
            }

            public void setPartyB(String partyB) {
                this.partyB = partyB;
            }

            public String getPartyBAccount() {
                return partyBAccount;
            }

            public void setPartyBAccount(String partyBAccount) {
                this.partyBAccount = partyBAccount;
            }

            public String getPartyBAddress() {
                return partyBAddress;
            }

            public void setPartyBAddress(String partyBAddress) {
                this.partyBAddress = partyBAddress;
            }

            public String getPartyBBank() {
                return partyBBank;
            }

            public void setPartyBBank(String partyBBank) {
                this.partyBBank = partyBBank;
            }

            public String getPartyBComplianceOfficer() {
                return partyBComplianceOfficer;
            }

            public void setPartyBComplianceOfficer(String partyBComplianceOfficer) {
                this.partyBComplianceOfficer = partyBComplianceOfficer;
            }

            public String getPartyBPhone() {
                return partyBPhone;
            }

            public void setPartyBPhone(String partyBPhone) {
                this.partyBPhone = partyBPhone;
            }

            public String getPartyBPostalCode() {
                return partyBPostalCode;
            }

            public void setPartyBPostalCode(String partyBPostalCode) {
                this.partyBPostalCode = partyBPostalCode;
            }

            public String getPartyBSignatory() {
                return partyBSignatory;
            }

            public void setPartyBSignatory(String partyBSignatory) {
                this.partyBSignatory = partyBSignatory;
            }

            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            /**
             * projectName sits beside the int projectId and planName beside planId, with nothing
             * linking each pair, so updating one leaves the other as it was.
             */
            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public String getSignSite() {
                return signSite;
            }

            public void setSignSite(String signSite) {
                this.signSite = signSite;
            }

            public String getStartSite() {
                return startSite;
            }

            public void setStartSite(String startSite) {
                this.startSite = startSite;
            }
        }
    }
}
