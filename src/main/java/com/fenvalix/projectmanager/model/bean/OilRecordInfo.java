/*
 * Holds one signed record behind two levels of nesting: the outer object pairs a String statusCode
 * and msg with a BodyBean, whose oilSigned field holds an OilSignedBean with the record's text,
 * ids, flags and prices. Every accessor reads or writes one field unchanged; nothing is validated,
 * parsed or derived. The record has plain fields and counterparts prefixed with t (bill name,
 * start and end pile numbers, project id and name, build department id). Each t field can be
 * reached through two differently cased accessor pairs that share that one field.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class OilRecordInfo {

    /**
     * Null until setBody is called, so getBody().getOilSigned() on a fresh instance throws
     * NullPointerException.
     */
    private BodyBean body;
    /**
     * Kept as a String here, unlike the int statusCode in OilSignRes, so codes are compared as
     * text.
     */
    private String statusCode;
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
         * Holds one OilSignedBean, not a list, so each body carries exactly one record.
         */
        private OilSignedBean oilSigned;

        public OilSignedBean getOilSigned() {
            return oilSigned;
        }

        public void setOilSigned(OilSignedBean oilSigned) {
            this.oilSigned = oilSigned;
        }

        /**
         * Implements Serializable so an OilSignedBean can go through Java serialization on its
         * own; all of its fields are Strings, ints or a boolean, which serialize by default. The
         * enclosing BodyBean and OilRecordInfo do not implement it, so serializing the outer
         * object this way fails.
         */
        public static class OilSignedBean implements Serializable {
            private String addInfo;
            private String approvestatus;
            private String billName;
            private String code;
            private String contractCode;
            private String createName;
            /**
             * Pile numbers, both plain and t-prefixed, are Strings; nothing here orders or
             * compares start against end.
             */
            private String endpilenum;
            /**
             * Ids and flags are primitive ints, so an unset one reads 0 and a missing id cannot be
             * told apart from id 0.
             */
            private int id;
            private String name;
            private String number;
            private String materialmodel;
            private String oilmachine;
            private String unit;
            private String projectName;
            private String signedaddress;
            /**
             * signeddate is kept as text here, while OilSignRes keeps a signeddate as a long;
             * converting between them is left to callers.
             */
            private String signeddate;
            private String startpilenum;
            private String supplier;
            private String tBillName;
            private String tEndpilenum;
            private String tProjectName;
            private String tStartpilenum;
            /**
             * total, totalprice and unitprice are all Strings; no accessor multiplies them or
             * checks them against each other, so arithmetic needs parsing with care for null or
             * non-numeric text.
             */
            private String total;
            private String totalprice;
            private String unitprice;
            /**
             * storagetype, signedflag and the id fields take any int; no setter checks a range.
             */
            private int storagetype;
            private int projectId;
            private int buildDepartId;
            private int createby;
            private int materialInfoId;
            private int signedflag;
            private int tBuildDepartId;
            private int tProjectId;
            /**
             * Because the field itself is named isApproves, its accessors are isApproves() and
             * setApproves(), which JavaBeans-style introspection reads as a property called
             * approves.
             */
            private boolean isApproves;

            /**
             * oilMachineIdNew is a separate field from oilmachine; setting one leaves the other
             * unchanged.
             */
            private String oilMachineIdNew; //机械编号
            private String oilVehicleId;   //油车编号
            private String oilVehicleName;  //油车名称

            public int getMaterialInfoId() {
                return materialInfoId;
            }

            public void setMaterialInfoId(int materialInfoId) {
                this.materialInfoId = materialInfoId;
            }

            public int getCreateby() {
                return createby;
            }

            public void setCreateby(int createby) {
                this.createby = createby;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public int getBuildDepartId() {
                return buildDepartId;
            }

            public void setBuildDepartId(int buildDepartId) {
                this.buildDepartId = buildDepartId;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public void setMaterialmodel(String materialmodel) {
                this.materialmodel = materialmodel;
            }

            public String getAddInfo() {
                return addInfo;
            }

            public void setAddInfo(String addInfo) {
                this.addInfo = addInfo;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            /**
             * This gettBillName/settBillName pair and getTBillName/setTBillName further down read
             * and write the same tBillName field. The same holds for the other four t-prefixed
             * fields, so a value set through either spelling is visible through both.
             */
            public String gettBillName() {
                return tBillName;
            }

            public void settBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            /**
             * Same field as getTBuildDepartId below; if the field is renamed, both pairs must
             * follow.
             */
            public int gettBuildDepartId() {
                return tBuildDepartId;
            }

            public void settBuildDepartId(int tBuildDepartId) {
                this.tBuildDepartId = tBuildDepartId;
            }

            /**
             * Same field as getTEndpilenum below.
             */
            public String gettEndpilenum() {
                return tEndpilenum;
            }

            public void settEndpilenum(String tEndpilenum) {
                this.tEndpilenum = tEndpilenum;
            }

            /**
             * Same field as getTProjectId below.
             */
            public int gettProjectId() {
                return tProjectId;
            }

            public void settProjectId(int tProjectId) {
                this.tProjectId = tProjectId;
            }

            /**
             * Same field as getTProjectName below.
             */
            public String gettProjectName() {
                return tProjectName;
            }

            public void settProjectName(String tProjectName) {
                this.tProjectName = tProjectName;
            }

            /**
             * Same field as getTStartpilenum below.
             */
            public String gettStartpilenum() {
                return tStartpilenum;
            }

            public void settStartpilenum(String tStartpilenum) {
                this.tStartpilenum = tStartpilenum;
            }

            /**
             * Returns false on a fresh instance, since a boolean field starts false.
             */
            public boolean isApproves() {
                return isApproves;
            }

            public void setApproves(boolean approves) {
                isApproves = approves;
            }

            public String getApprovestatus() {
                return approvestatus;
            }

            public void setApprovestatus(String approvestatus) {
                this.approvestatus = approvestatus;
            }

            public String getOilmachine() {
                return oilmachine;
            }

            public void setOilmachine(String oilmachine) {
                this.oilmachine = oilmachine;
            }

            public String getOilMachineIdNew() {
                return oilMachineIdNew;
            }

            public void setOilMachineIdNew(String oilMachineIdNew) {
                this.oilMachineIdNew = oilMachineIdNew;
            }

            public String getOilVehicleId() {
                return oilVehicleId;
            }

            public void setOilVehicleId(String oilVehicleId) {
                this.oilVehicleId = oilVehicleId;
            }

            public String getOilVehicleName() {
                return oilVehicleName;
            }

            public void setOilVehicleName(String oilVehicleName) {
                this.oilVehicleName = oilVehicleName;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * The accessor pair is spelled createname while the field is createName; both methods
             * touch that one field, and introspection sees a property named createname.
             */
            public String getCreatename() {
                return createName;
            }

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
             * Capital-T spelling of the tBillName accessors, sharing the field with the
             * lowercase-t pair above.
             */
            public String getTBillName() {
                return tBillName;
            }

            public void setTBillName(String tBillName) {
                this.tBillName = tBillName;
            }

            /**
             * Reads the same field as gettBuildDepartId; either pair may be used.
             */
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
