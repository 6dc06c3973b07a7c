/*
 * Holds one equipment contract record inside a response-shaped envelope: statusCode, msg and
 * advice strings, a BodyBean whose only content is an EquipmentContractBean, and a top-level list
 * of FunctionBean entries. Data goes in through setters and comes out through getters. Nothing is
 * computed except two things: getFileUrl and getImgUrl turn null into an empty string, and the
 * applicant accessors read and write the createBy field. Lists and nested beans passed to setters
 * are kept by reference, so they stay shared with the caller. Nested beans start null and int
 * fields start at 0 until set.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The top-level fields are independent of each other. Setting statusCode or msg does not fill in
 * body or function, and no member checks that they agree.
 */
public class MachineRentDetailsOneBean implements Serializable {

    private BodyBean body;
    /**
     * Stays null until setFunction is called. It may be empty or hold duplicate entries, because
     * nothing inspects its contents.
     */
    private List<FunctionBean> function;
    private String statusCode;
    private String msg;
    /**
     * A free-text companion to msg with its own accessors. No other member of the class reads it.
     */
    private String advice;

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
     * Returns null until setBody is called, because no default BodyBean is ever created.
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
     * Returns the same list instance that was passed to setFunction. Any change a caller makes to
     * it is visible through this bean and to every other holder of that list.
     */
    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * One entry of the top-level function list. It pairs a functionName and an int id with a
     * responsibility object, and all three start unset (null, 0, null).
     */
    public static class FunctionBean {
        private String functionName;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        private int id;
        /**
         * Typed with the ResponsibilityFunctionBean nested in
         * MaterialBargainDetailsOneBean.FunctionBean, so values assigned here and read back are
         * instances of that class.
         */
        private MaterialBargainDetailsOneBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MaterialBargainDetailsOneBean.FunctionBean.ResponsibilityFunctionBean getResponsibilityFunction() {
            return responsibilityFunction;
        }

        /**
         * Stores the reference as given, and passing null clears it. The object is not copied, so
         * later edits to it show through this entry.
         */
        public void setResponsibilityFunction(MaterialBargainDetailsOneBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction) {
            this.responsibilityFunction = responsibilityFunction;
        }


        /**
         * id reads 0 and selectFlag reads false until their setters are called.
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
     * Only wraps the contract. Reading any contract field takes getBody().getEquipmentContract(),
     * and both calls can return null.
     */
    public static class BodyBean {

        private EquipmentContractBean equipmentContract;

        /**
         * Returns null until setEquipmentContract is called, so check it before reading any
         * contract property.
         */
        public EquipmentContractBean getEquipmentContract() {
            return equipmentContract;
        }

        public void setEquipmentContract(EquipmentContractBean equipmentContract) {
            this.equipmentContract = equipmentContract;
        }

        /**
         * Flat record of one equipment contract: identifiers, contact and bank details for three
         * parties, lease terms, creator and updater names and times, attachment URLs and a list of
         * material lines. Date and time values such as entryDate, createAt, deliveryTime, signDate
         * and updateAt are Strings kept as given and never parsed, so comparing or sorting them
         * works on text, not time.
         */
        public static class EquipmentContractBean {

            private int id;
            private String entryDate;
            private String equipmentName;
            private String equipmentNumber;
            private String leasePeriod;
            private String code;
            /**
             * contractAmount is the only BigDecimal field. leasePrice and quantity here, and num
             * and price on each material line, are Strings, so arithmetic across them needs
             * explicit conversion: a quantity of "3" and a leasePrice of "200" are only text until
             * turned into numbers.
             */
            private BigDecimal contractAmount;
            private String createName;
            private String createAt;
            private String deliveryTime;
            private String leasePrice;
            private String manufacturer;
            private String ownership;
            /**
             * Party A and party B each carry the same group of strings: name, account, address,
             * bank, compliance officer, phone, postal code and signatory. The party C group
             * further down has the same contact and bank fields, but no plain party name field.
             */
            private String partyA;
            private String partyAAccount;
            private String partyAAddress;
            private String partyABank;
            private String partyAComplianceOfficer;
            private String partyAPhone;
            private String partyAPostalCode;
            private String partyASignatory;
            private String partyB;
            private String partyBAccount;
            private String partyBAddress;
            private String partyBBank;
            private String partyBComplianceOfficer;
            private String partyBPhone;
            private String partyBPostalCode;
            private String partyBSignatory;
            private String paymentMethod;
            private String paymentTerms;
            private String receivingUnit;
            /**
             * Kept as a String, so values like "3" or "3 units" are both accepted and nothing
             * checks that it is numeric.
             */
            private String quantity;
            private String signDate;
            private String signSite;
            private String specificationsAndModels;
            private String updateName;
            private String updateAt;
            private String epcname;
            private String partyCComplianceOfficer;
            private String partyCSignatory;
            private String partyCAddress;
            private String partyCPostalCode;
            private String partyCPhone;
            private String partyCBank;
            private String partyCAccount;
            private String deliveryCode;
            /**
             * createBy has no accessors under its own name. getApplicantId and setApplicantId are
             * the only way to read or write it, and it reads 0 until set.
             */
            private int createBy;
            private String comment;
            private String projectName;
            /**
             * projectId and supplierId are ints while planId and belongId are Strings. An unset
             * projectId therefore reads 0, but an unset planId reads null, and callers must test
             * each kind differently.
             */
            private int projectId;
            private String planName;
            private String planId;
            private String billType;
            private String belongId;
            private int supplierId;
            /**
             * Both attachment fields stay null in the object until set. Their getters report null
             * as an empty string, so the getter alone cannot tell "never set" from "set to empty".
             */
            private String imgUrl;
            private String fileUrl;
            /**
             * Material lines of this contract. The field is null until a list is assigned, and the
             * list instance is shared with whoever supplied it.
             */
            private List<EquipmentContractMaterialList> equipmentContractMaterialList;

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            /**
             * May return null when no list was set, so callers iterating it must check first.
             * Otherwise it returns the stored instance itself, not a copy.
             */
            public List<EquipmentContractMaterialList> getEquipmentContractMaterialList() {
                return equipmentContractMaterialList;
            }

            /**
             * Keeps the caller's list instance rather than a copy, so later adds or removes on
             * that list change this contract's material lines.
             */
            public void setEquipmentContractMaterialList(List<EquipmentContractMaterialList> materialContractMaterialList) {
                this.equipmentContractMaterialList = materialContractMaterialList;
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
                // Maps null to an empty string and returns any other stored value unchanged, so a
                // stored "a.pdf" comes back as "a.pdf". Callers can call isEmpty() or concatenate
                // without a null check.
                return fileUrl==null?"":fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getImgUrl() {
                // Uses the same null-to-empty mapping as getFileUrl, so the result is never null.
                return imgUrl==null?"":imgUrl;
            }

            // the applicant is the creator of the contract (createBy)
            public int getApplicantId() {
                return createBy;
            }

            /**
             * Writes createBy, so setting the applicant and setting the creator are one and the
             * same operation.
             */
            public void setApplicantId(int createBy) {
                this.createBy = createBy;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getUpdateName() {
                return updateName;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public void setUpdateAt(String updateAt) {
                this.updateAt = updateAt;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getDeliveryCode() {
                return deliveryCode;
            }

            public void setDeliveryCode(String deliveryCode) {
                this.deliveryCode = deliveryCode;
            }

            public String getPartyBPostalCode() {
                return partyBPostalCode;
            }

            public void setPartyBPostalCode(String partyBPostalCode) {
                this.partyBPostalCode = partyBPostalCode;
            }

            public String getPartyBAddress() {
                return partyBAddress;
            }

            public void setPartyBAddress(String partyBAddress) {
                this.partyBAddress = partyBAddress;
            }

            public String getPartyAPostalCode() {
                return partyAPostalCode;
            }

            public void setPartyAPostalCode(String partyAPostalCode) {
                this.partyAPostalCode = partyAPostalCode;
            }

            public String getPartyAAddress() {
                return partyAAddress;
            }

            public void setPartyAAddress(String partyAAddress) {
                this.partyAAddress = partyAAddress;
            }

            public String getPaymentTerms() {
                return paymentTerms;
            }

            public void setPaymentTerms(String paymentTerms) {
                this.paymentTerms = paymentTerms;
            }

            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public String getSignSite() {
                return signSite;
            }

            public void setSignSite(String signSite) {
                this.signSite = signSite;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Returns the stored BigDecimal, or null if never set. Callers must null-check before
             * arithmetic such as add or compareTo.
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

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getEntryDate() {
                return entryDate;
            }

            public void setEntryDate(String entryDate) {
                this.entryDate = entryDate;
            }

            public String getEquipmentName() {
                return equipmentName;
            }

            public void setEquipmentName(String equipmentName) {
                this.equipmentName = equipmentName;
            }

            public String getEquipmentNumber() {
                return equipmentNumber;
            }

            public void setEquipmentNumber(String equipmentNumber) {
                this.equipmentNumber = equipmentNumber;
            }

            /**
             * The contract id is an int, so an unset id reads 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The contract-level lease period is a String with no unit or format enforced.
             */
            public String getLeasePeriod() {
                return leasePeriod;
            }

            public void setLeasePeriod(String leasePeriod) {
                this.leasePeriod = leasePeriod;
            }

            public String getLeasePrice() {
                return leasePrice;
            }

            public void setLeasePrice(String leasePrice) {
                this.leasePrice = leasePrice;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getOwnership() {
                return ownership;
            }

            public void setOwnership(String ownership) {
                this.ownership = ownership;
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

            public String getPartyBSignatory() {
                return partyBSignatory;
            }

            public void setPartyBSignatory(String partyBSignatory) {
                this.partyBSignatory = partyBSignatory;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getReceivingUnit() {
                return receivingUnit;
            }

            public void setReceivingUnit(String receivingUnit) {
                this.receivingUnit = receivingUnit;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public String getSpecificationsAndModels() {
                return specificationsAndModels;
            }

            public void setSpecificationsAndModels(String specificationsAndModels) {
                this.specificationsAndModels = specificationsAndModels;
            }

            /**
             * One material line of the contract. All five properties, including num, price and
             * leasePeriod, are Strings held as given with no numeric checks. A line with num "2"
             * and price "150" still needs conversion before any total is computed.
             */
            public static class EquipmentContractMaterialList {
                private String name;
                private String model;
                private String num;
                private String price;
                /**
                 * This per-line lease period is separate from the contract's own leasePeriod
                 * field, and nothing keeps the two in step.
                 */
                private String leasePeriod;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getLeasePeriod() {
                    return leasePeriod;
                }

                public void setLeasePeriod(String leasePeriod) {
                    this.leasePeriod = leasePeriod;
                }
            }

            /**
             * Has the same shape as the top-level FunctionBean, but its responsibility field is
             * typed with the class nested under
             * MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.FunctionBean, which is a
             * different path from the top-level entry's field type. Objects from one cannot be
             * assigned to the other.
             */
            public static class FunctionBean {
                private String functionName;

                public String getFunctionName() {
                    return functionName;
                }

                public void setFunctionName(String functionName) {
                    this.functionName = functionName;
                }

                private int id;
                private MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.FunctionBean.ResponsibilityFunctionBean getResponsibilityFunction() {
                    return responsibilityFunction;
                }

                /**
                 * Stores the given reference without copying, and passing null clears it.
                 */
                public void setResponsibilityFunction(MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.FunctionBean.ResponsibilityFunctionBean responsibilityFunction) {
                    this.responsibilityFunction = responsibilityFunction;
                }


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
        }
    }
}
