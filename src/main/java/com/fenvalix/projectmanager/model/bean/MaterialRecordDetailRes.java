/*
 * Holds a parsed response for one material record: a string status code, a message and a body
 * wrapping a single MaterialSignedBean. The record stores ids and the storagetype, materialflag
 * and materialtype values as ints, while amounts, prices and quantities are strings. It also holds
 * a list of MaterialChildrenBean entries and a second set of t-prefixed fields that sit beside the
 * plain ones. Every class is a mutable bean filled through setters, and of the types here only
 * MaterialSignedBean implements Serializable.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope only: no field is checked or defaulted, so statusCode, msg and body are null until set,
 * and callers must check body before reading the record.
 */
public class MaterialRecordDetailRes {

    private String statusCode;
    private BodyBean body;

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

    /**
     * Declared after the body accessors; placement has no effect in Java, and it behaves like the
     * other fields.
     */
    private String msg;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BodyBean {

        private MaterialSignedBean materialSigned;

        public MaterialSignedBean getMaterialSigned() {
            return materialSigned;
        }

        public void setMaterialSigned(MaterialSignedBean materialSigned) {
            this.materialSigned = materialSigned;
        }

        /**
         * Static nested and Serializable, so an instance carries no reference to an enclosing
         * object and Java serialization can write it without the envelope. Serialization also
         * writes children, and it succeeds only if that list and its elements are serializable at
         * runtime.
         */
        public static class MaterialSignedBean implements Serializable {
            /**
             * Separate from tBillName: setBillname and setTBillName write different fields, so one
             * can be set while the other stays null.
             */
            private String billname;

            /**
             * gettBillName/settBillName and getTBillName/setTBillName read and write the same
             * tBillName field, so a value set through either pair is visible through the other.
             * The same doubling holds for tBuildDepartId, tEndpilenum, tProjectId, tProjectName
             * and tStartpilenum.
             */
            public String gettBillName() {
                return tBillName;
            }

            public void settBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            /**
             * Both int getters for tBuildDepartId return 0 when nothing was set, the same as a
             * real id of 0.
             */
            public int gettBuildDepartId() {
                return tBuildDepartId;
            }

            public void settBuildDepartId(int tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            public String gettEndpilenum() {
                return tEndpilenum;
            }

            public void settEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            public int gettProjectId() {
                return tProjectId;
            }

            public void settProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            public String gettProjectName() {
                return tProjectName;
            }

            public void settProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            public String gettStartpilenum() {
                return tStartpilenum;
            }

            public void settStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            private String code;
            private String createname;
            /**
             * actualtotal, total, number and unitprice are strings, so arithmetic needs parsing
             * first. For example, new BigDecimal("12.50").subtract(new BigDecimal("10")) gives
             * 2.50, and null or non-numeric text makes that parsing throw.
             */
            private String actualtotal;
            private String number;
            private String name;
            private String signeddate;
            private String unit;
            private String unitprice;
            private String materialmodel;
            private int storagetype;
            private int materialflag;
            private int id;
            /**
             * The plain and t-prefixed start and end fields are independent: setting endpilenum
             * leaves tEndpilenum untouched, and the reverse.
             */
            private String endpilenum;
            private String startpilenum;
            private String signedaddress;
            private String projectName;
            /**
             * buildDepartId and projectId are separate from tBuildDepartId and tProjectId, and
             * each field is read and written on its own.
             */
            private int buildDepartId;
            private int projectId;
            private int materialInfoId;
            private int materialtype;
            private int createby;
            private String total;
            private String supplier;
            private String addinfo;
            /**
             * Kept as text and independent of the isApproves boolean; nothing in this class keeps
             * the two in step.
             */
            private String approvestatus;
            /**
             * The accessors for the isApproves field are named isApproves and setApproves, so
             * JavaBeans-style introspection sees a property named approves. The value reads false
             * when never set.
             */
            public boolean isApproves() {
                return isApproves;
            }

            public void setApproves(boolean approves) {
                isApproves = approves;
            }


            private boolean isApproves;
            /**
             * Null until set. getChildren returns this same list rather than a copy, so edits made
             * through it change the record.
             */
            private List<MaterialChildrenBean> children;
            private String tBillName;
            private String contractCode;
            private int tBuildDepartId;
            private String tEndpilenum;
            private int tProjectId;
            private String tProjectName;
            private String tStartpilenum;

            public String getApprovestatus() {
                return approvestatus;
            }

            public void setApprovestatus(String approvestatus) {
                this.approvestatus = approvestatus;
            }

            public List<MaterialChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<MaterialChildrenBean> children) {
                this.children = children;
            }

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public void setMaterialInfoId(int materialInfoId) {
                this.materialInfoId = materialInfoId;
            }

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public int getCreateby() {
                return createby;
            }

            public void setCreateby(int createby) {
                this.createby = createby;
            }

            public String getAddinfo() {
                return addinfo;
            }

            public void setAddinfo(String addinfo) {
                this.addinfo = addinfo;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreatename() {
                return createname;
            }

            public void setCreatename(String createname) {
                this.createname = createname;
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

            public int getMaterialflag() {
                return materialflag;
            }

            public void setMaterialflag(int materialflag) {
                this.materialflag = materialflag;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public void setMaterialmodel(String materialmodel) {
                this.materialmodel = materialmodel;
            }

            public int getMaterialtype() {
                return materialtype;
            }

            public void setMaterialtype(int materialtype) {
                this.materialtype = materialtype;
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

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
            }

            public int getStoragetype() {
                return storagetype;
            }

            public void setStoragetype(int storagetype) {
                this.storagetype = storagetype;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            /**
             * Second getter on tBillName, returning the same value as gettBillName.
             */
            public String getTBillName() {
                return tBillName;
            }

            public void setTBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            public int getTBuildDepartId() {
                return tBuildDepartId;
            }

            public void setTBuildDepartId(int tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            public String getTEndpilenum() {
                return tEndpilenum;
            }

            public void setTEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            public int getTProjectId() {
                return tProjectId;
            }

            public void setTProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            public String getTProjectName() {
                return tProjectName;
            }

            public void setTProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            public String getTStartpilenum() {
                return tStartpilenum;
            }

            public void setTStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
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
