/*
 * Holds the parsed reply for one quality detail record: a free-text advice string, a list of
 * function entries each carrying a nested responsibility item with an id and a selection flag, and
 * a body that wraps a single labor contract record. Data flows downward from the root: a caller
 * reads getBody().getLaborContract() for the contract fields and iterates getFunction() for the
 * entries, and each level may be null if nothing set it. The classes share no state and impose no
 * call order, and every accessor reads or writes a field of its own object.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; its three fields are independent and each starts as null until set.
 */
public class QualityDetailsOneBean implements Serializable{
 private String advice;

 /**
  * Null, not an empty list, when nothing has set it, so callers that loop over it need a null
  * check; the getter hands back the same list reference that was stored.
  */
 private List<FunctionBean> function;

 /**
  * Only a wrapper around the contract, so callers reach contract data through two hops, body then
  * laborContract, and either may be null.
  */
 private BodyBean body;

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

 public BodyBean getBody() {
  return body;
 }

 public void setBody(BodyBean body) {
  this.body = body;
 }

 /**
  * Wraps exactly one labor contract object and has no other fields.
  */
 public static class BodyBean {

  private LaborContractBean laborContract;

  public LaborContractBean getLaborContract() {
   return laborContract;
  }

  public void setLaborContract(LaborContractBean laborContract) {
   this.laborContract = laborContract;
  }

  /**
   * Flat record of a labor contract: three parties (a, b and C) with contact, bank and signatory
   * details, the contract's terms, dates and amounts, and int or string ids linking it to a
   * project, plan, supplier and owner. Most values, including amounts, day counts and dates, are
   * kept as raw strings and never parsed here, so any arithmetic or date handling is up to the
   * caller.
   */
  public static class LaborContractBean {

  /**
   * Has no getter or setter under its own name; it is read and written only through getApplicantId
   * and setApplicantId.
   */
  private int createBy;
  /**
   * Has a getter but no setter in this class, so through this class's methods it can only be read.
   */
  private String imgUrl;
  private String createName;
  private String billType;
  /**
   * Timestamps such as createat, updateat, startdate, enddate and signdate are opaque strings; no
   * format is checked anywhere in this class.
   */
  private String createat;
  private String partya;
  private String partyaaddress;
  private String partyacomplianceofficer;
  private String partyabank;
  private String partyaaccount;
  private String partyaphone;
  private String partyapostalcode;
  private String partyb;
  private String partybaddress;
  private String partybcomplianceofficer;
  private String partybprofessionalandgrade;
  private String partybbank;
  private String partybaccount;
  private String partybnumber;
  private String partybphone;
  private String partybauthority;
  private String partybpostalcode;
  private String partybreviewtimeandvalidityperiod;
  private String code;
  private String epcname;
  private String subcontractscope;
  private String subcontractedservices;
  private String totaldays;
  private String startdate;
  private String enddate;
  private String signsite;
  private String signdate;
  /**
   * Monetary fields such as contractamount and clearingamount are strings, so "1000.50" and "" are
   * both accepted, and comparing two amounts is textual unless the caller converts them first.
   */
  private String contractamount;
  private String paymentterms;
  private String achievequalityrating;
  private String paymentmethod;
  private String clearingmethod;
  private String clearingamount;
  /**
   * Numeric ids are primitive ints, so a missing value reads as 0 rather than null; planId and
   * belongId, declared as strings, read as null when missing instead.
   */
  private int id;
  private int ownerId;
  private String fileUrl;
  private String comment;
  private String updateName;
  private String updateat;
  private String belongId;
  private String constructionsite;
  private String planName;
  private int projectId;
  private int supplierId;
  private String planId;
  private String projectName;
  /**
   * The party C fields and the two signatory fields below use camel case, unlike the all-lowercase
   * party a and party b fields above, so any name-based mapping must match each spelling exactly.
   */
  private String partyCComplianceOfficer;
  private String partyCSignatory;
  private String partyCAddress;
  private String partyCPostalCode;
  private String partyCPhone;
  private String partyCBank;
  private String partyCAccount;
  private String partyBSignatory;
  private String partyASignatory;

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

   public String getPartyBSignatory() {
    return partyBSignatory;
   }

   public void setPartyBSignatory(String partyBSignatory) {
    this.partyBSignatory = partyBSignatory;
   }

   public String getPartyASignatory() {
    return partyASignatory;
   }

   public void setPartyASignatory(String partyASignatory) {
    this.partyASignatory = partyASignatory;
   }

   /**
    * Substitutes an empty string for null so callers can use the value without a null check; the
    * setter still stores null if given null, and only this getter masks it.
    */
   public String getFileUrl() {
    return fileUrl==null?"":fileUrl;
   }

   public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
   }

   /**
    * Same null-to-empty rule as getFileUrl; since no setter exists, the result is whatever was
    * placed in the field directly, or "" if nothing was.
    */
   public String getImgUrl() {
    return imgUrl==null?"":imgUrl;
   }

   /**
    * Returns the createBy field: getter/setter based code sees this value as the property
    * applicantId, while anything mapping by field name sees createBy, so renaming either side
    * changes which key the value travels under.
    */
   public int getApplicantId() {
    return createBy;
   }

   /**
    * Writes createBy; there is no setCreateBy, so this is the only setter for that field.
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

   /**
    * supplierId and projectId are ints while planId is a String, so using them together in one
    * lookup needs an explicit conversion.
    */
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

   public String getPaymentterms() {
    return paymentterms;
   }

   public void setPaymentterms(String paymentterms) {
    this.paymentterms = paymentterms;
   }

   public String getPlanName() {
    return planName;
   }

   public void setPlanName(String planName) {
    this.planName = planName;
   }

   public String getClearingmethod() {
    return clearingmethod;
   }

   public void setClearingmethod(String clearingmethod) {
    this.clearingmethod = clearingmethod;
   }

   public String getAchievequalityrating() {
    return achievequalityrating;
   }

   public void setAchievequalityrating(String achievequalityrating) {
    this.achievequalityrating = achievequalityrating;
   }

   public String getCode() {
    return code;
   }

   public void setCode(String code) {
    this.code = code;
   }

   public String getConstructionsite() {
    return constructionsite;
   }

   public void setConstructionsite(String constructionsite) {
    this.constructionsite = constructionsite;
   }

   public String getContractamount() {
    return contractamount;
   }

   public void setContractamount(String contractamount) {
    this.contractamount = contractamount;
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

   public String getEnddate() {
    return enddate;
   }

   public void setEnddate(String enddate) {
    this.enddate = enddate;
   }

   public String getEpcname() {
    return epcname;
   }

   public void setEpcname(String epcname) {
    this.epcname = epcname;
   }

   /**
    * Defaults to 0 when never set; since 0 is also a valid int, the bean alone cannot tell an
    * unset id from an id of zero.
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

   public String getPartybauthority() {
    return partybauthority;
   }

   public void setPartybauthority(String partybauthority) {
    this.partybauthority = partybauthority;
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

   public String getPartybnumber() {
    return partybnumber;
   }

   public void setPartybnumber(String partybnumber) {
    this.partybnumber = partybnumber;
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

   public String getPartybprofessionalandgrade() {
    return partybprofessionalandgrade;
   }

   public void setPartybprofessionalandgrade(String partybprofessionalandgrade) {
    this.partybprofessionalandgrade = partybprofessionalandgrade;
   }

   public String getPartybreviewtimeandvalidityperiod() {
    return partybreviewtimeandvalidityperiod;
   }

   public void setPartybreviewtimeandvalidityperiod(String partybreviewtimeandvalidityperiod) {
    this.partybreviewtimeandvalidityperiod = partybreviewtimeandvalidityperiod;
   }

   public String getPaymentmethod() {
    return paymentmethod;
   }

   public void setPaymentmethod(String paymentmethod) {
    this.paymentmethod = paymentmethod;
   }

   public String getClearingamount() {
    return clearingamount;
   }

   public void setClearingamount(String clearingamount) {
    this.clearingamount = clearingamount;
   }

   public String getProjectName() {
    return projectName;
   }

   public void setProjectName(String projectName) {
    this.projectName = projectName;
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

   public String getStartdate() {
    return startdate;
   }

   public void setStartdate(String startdate) {
    this.startdate = startdate;
   }

   public String getSubcontractedservices() {
    return subcontractedservices;
   }

   public void setSubcontractedservices(String subcontractedservices) {
    this.subcontractedservices = subcontractedservices;
   }

   public String getSubcontractscope() {
    return subcontractscope;
   }

   public void setSubcontractscope(String subcontractscope) {
    this.subcontractscope = subcontractscope;
   }

   /**
    * Returned exactly as stored; it is not derived from startdate and enddate, so nothing here
    * keeps the three values consistent.
    */
   public String getTotaldays() {
    return totaldays;
   }

   public void setTotaldays(String totaldays) {
    this.totaldays = totaldays;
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
  * One entry of the function list: a name, its own id and a nested responsibility item; the
  * entry's id and the nested item's id are separate fields and nothing here ties them together.
  */
 public static class FunctionBean {

  private String functionName;
  private int id;
  /**
   * May be null, in which case the entry has no selection state at all.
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

  /**
   * Carries an id and the selected state for its enclosing function entry.
   */
  public static class ResponsibilityFunctionBean {

   private int id;
   /**
    * Primitive boolean, so an absent value reads as false, the same as an explicit unselected
    * state.
    */
   private boolean selectFlag;

   public int getId() {
    return id;
   }

   public void setId(int id) {
    this.id = id;
   }

   /**
    * Uses the is prefix, so bean-style tools see this as the boolean property selectFlag.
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
