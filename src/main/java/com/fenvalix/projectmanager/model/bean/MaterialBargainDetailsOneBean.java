/*
 * Holds a parsed response for a single material contract: a status code, message and advice text
 * at the top, a body wrapping one MaterialContractBean, and a list of FunctionBean entries beside
 * it. The contract carries two parties' full contact and bank details, a third party's details
 * under partyC-prefixed fields, money amounts as BigDecimal, and dates and other values as plain
 * strings. It also holds a list of material lines whose price and quantity are strings. Every type
 * is a mutable bean with the default no-argument constructor, getters and, for all fields but
 * imgUrl, setters, so it is filled field by field after construction. Only three getters change
 * what they return, each by turning null into an empty string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The envelope fields sit beside body rather than inside it, so a caller reads status and message
 * here before looking into body. Body stays null when nothing was set.
 */
public class MaterialBargainDetailsOneBean implements Serializable {

    private String advice;
    /**
     * Kept as a String, so callers compare it as text; this class neither parses nor checks it.
     */
    private String statusCode;
    /**
     * Null until set, and getBody returns the reference as is, so a chained call such as
     * getBody().getMaterialContract() needs a null check at each step.
     */
    private BodyBean body;
    private String msg;
    /**
     * Resolves to the FunctionBean declared directly in this class, not the like-named class
     * nested inside MaterialContractBean. The two have the same fields but are distinct types, and
     * neither can be assigned to the other.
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
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean; null if never set.
     */
    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * Wraps a single contract and adds no fields of its own, so the contract sits one level below
     * body.
     */
    public static class BodyBean {
        private MaterialContractBean materialContract;

        public MaterialContractBean getMaterialContract() {
            return materialContract;
        }

        public void setMaterialContract(MaterialContractBean materialContract) {
            this.materialContract = materialContract;
        }

        /**
         * Flat record of one contract. Parties A and B each have name, signatory, compliance
         * officer, address, postal code, phone, bank and account fields. The partyC fields cover
         * the same details except a name. Primitive int fields such as id, projectId, ownerId,
         * supplierId and otherContractType read as 0 when never set, which a caller cannot tell
         * apart from a real 0.
         */
        public static class MaterialContractBean {

            /**
             * Has a getter but no setter in this class, so code that goes through setters cannot
             * fill it; getImgUrl turns null into an empty string.
             */
            private String imgUrl;
            private String paymentterms;
            private String subjectname;
            private String partybbank;
            private String deliveryplace;
            private String weight;
            private String comment;
            private int id;
            private String partyaaccount;
            private String planId;
            private String partybcomplianceofficer;
            private String partyacomplianceofficer;
            private String code;
            private int projectId;
            private String projectName;
            private String models;
            private String partyabank;
            private String departName;
            private String partybsignatory;
            /**
             * amount, contractamount and unitprice are BigDecimal, unlike the string price and num
             * of each material line. Compare them with compareTo, since BigDecimal.equals also
             * checks scale and treats 1.0 and 1.00 as different.
             */
            private BigDecimal amount;
            private String billType;
            private BigDecimal contractamount;
            private String partybphone;
            private String epcname;
            private String otherContractTypeName;
            private String partybaccount;
            private String planName;
            private String paymentmethod;
            private String partyapostalcode;
            private String partybpostalcode;
            private int ownerId;
            private String partyb;
            private String qualitystandard;
            private String partybaddress;
            /**
             * Dates and timestamps here (createat, updateat, signdate, deliverydate) are plain
             * strings; this class neither parses nor validates their format.
             */
            private String createat;
            private int otherContractType;
            private String partyaphone;
            private String deliverydate;
            private String partyaaddress;
            private String partya;
            private String partyasignatory;
            private BigDecimal unitprice;
            private String receivingunit;
            private String signdate;
            private String signsite;
            /**
             * planId and belongId are strings while id, projectId and ownerId are ints, so
             * identifiers here need different comparisons: equals for the strings, == for the
             * ints.
             */
            private String belongId;
            private String updateat;
            private String createName;
            private String partyCComplianceOfficer;
            private String partyCSignatory;
            private String partyCAddress;
            private String partyCPostalCode;
            private String partyCPhone;
            private String partyCBank;
            private String partyCAccount;
            /**
             * Material lines of the contract; null when never set, and the getter hands back this
             * same list rather than a copy.
             */
            private List<MaterialContractMaterialListBean> materialContractMaterialList;
            private String fileUrl;
            /**
             * Reached only through getApplicantId and setApplicantId, since there is no
             * getCreateBy or setCreateBy. Code that maps accessor names to properties therefore
             * sees this value as applicantId.
             */
            private int createBy;

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public int getOtherContractType() {
                return otherContractType;
            }

            public void setOtherContractType(int otherContractType) {
                this.otherContractType = otherContractType;
            }

            /**
             * Turns a null name into an empty string, so callers can use the result directly, for
             * instance in string concatenation, without a null check; an empty string that was set
             * stays empty. Only this getter and those for fileUrl and imgUrl map null this way;
             * the other String getters can return null.
             */
            public String getOtherContractTypeName() {
                return otherContractTypeName == null ? "" : otherContractTypeName;
            }

            public void setOtherContractTypeName(String otherContractTypeName) {
                this.otherContractTypeName = otherContractTypeName;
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

            public List<MaterialContractMaterialListBean> getMaterialContractMaterialList() {
                return materialContractMaterialList;
            }

            public void setMaterialContractMaterialList(List<MaterialContractMaterialListBean> materialContractMaterialList) {
                this.materialContractMaterialList = materialContractMaterialList;
            }

            /**
             * Same null-to-empty mapping as getOtherContractTypeName, so a never-set fileUrl reads
             * as an empty string and an empty result means either no value or an explicit empty
             * one.
             */
            public String getFileUrl() {
                return fileUrl == null ? "" : fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getImgUrl() {
                return imgUrl == null ? "" : imgUrl;
            }

            /**
             * Returns createBy: setApplicantId(7) followed by getApplicantId() gives 7, and a bean
             * that was never given a value gives 0.
             */
            public int getApplicantId() {
                return createBy;
            }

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

            /**
             * Declared among the methods instead of with the other fields; Java allows this, and
             * it behaves like any other field, reading 0 until set.
             */
            private int supplierId;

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

            public String getPartybpostalcode() {
                return partybpostalcode;
            }

            public void setPartybpostalcode(String partybpostalcode) {
                this.partybpostalcode = partybpostalcode;
            }

            public BigDecimal getContractamount() {
                return contractamount;
            }

            public void setContractamount(BigDecimal contractamount) {
                this.contractamount = contractamount;
            }

            public BigDecimal getAmount() {
                return amount;
            }

            public void setAmount(BigDecimal amount) {
                this.amount = amount;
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

            public String getCreateat() {
                return createat;
            }

            public void setCreateat(String createat) {
                this.createat = createat;
            }

            public String getDeliverydate() {
                return deliverydate;
            }

            public void setDeliverydate(String deliverydate) {
                this.deliverydate = deliverydate;
            }

            public String getDeliveryplace() {
                return deliveryplace;
            }

            public void setDeliveryplace(String deliveryplace) {
                this.deliveryplace = deliveryplace;
            }

            public String getDepartName() {
                return departName;
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getModels() {
                return models;
            }

            public void setModels(String models) {
                this.models = models;
            }

            public int getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(int ownerId) {
                this.ownerId = ownerId;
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

            public String getQualitystandard() {
                return qualitystandard;
            }

            public void setQualitystandard(String qualitystandard) {
                this.qualitystandard = qualitystandard;
            }

            public String getReceivingunit() {
                return receivingunit;
            }

            public void setReceivingunit(String receivingunit) {
                this.receivingunit = receivingunit;
            }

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

            public String getSubjectname() {
                return subjectname;
            }

            public void setSubjectname(String subjectname) {
                this.subjectname = subjectname;
            }

            public BigDecimal getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(BigDecimal unitprice) {
                this.unitprice = unitprice;
            }

            /**
             * Reads updateName, whose declaration comes after this method. Java field scope covers
             * the whole class regardless of position, so this compiles and returns null until set.
             */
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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }


            private String updateName;

            /**
             * A separate type from the FunctionBean declared directly in the outer class, though
             * both have the same fields and a nested ResponsibilityFunctionBean. Its qualified
             * name runs through BodyBean and MaterialContractBean.
             */
            public static class FunctionBean {

                private String functionName;
                private int id;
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

                    /**
                     * Defaults to false when never set, the same value as an explicit false.
                     */
                    private boolean selectFlag;
                    private int id;

                    public boolean isSelectFlag() {
                        return selectFlag;
                    }

                    public void setSelectFlag(boolean selectFlag) {
                        this.selectFlag = selectFlag;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }

            /**
             * One material line whose price and num are strings, so any total must be parsed by
             * the caller. For example, new BigDecimal("2.5").multiply(new BigDecimal("4")) gives
             * 10.0, and parsing throws on null or non-numeric text.
             */
            public static class MaterialContractMaterialListBean {
                private String name;
                private String price;
                private String num;
                private String model;
                private String unit;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }

    /**
     * Element type of the function list held by the outer class. Each entry has a name, an id and
     * a ResponsibilityFunctionBean reference that stays null until set.
     */
    public static class FunctionBean {

        private String functionName;
        private int id;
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

        /**
         * Pairs an id with a selection flag. Both are primitives, so a missing value reads as 0
         * and false rather than null.
         */
        public static class ResponsibilityFunctionBean {

            private boolean selectFlag;
            private int id;

            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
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
