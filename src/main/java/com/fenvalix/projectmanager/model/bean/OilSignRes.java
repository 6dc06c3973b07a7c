/*
 * Holds a status code, message and one body record whose fields cover signing, project, material,
 * pricing, location and paging data. Unlike the similar records in this package, statusCode is an
 * int and the body is a single flat class with no further nesting. Each accessor reads or writes
 * one field as given. The date-like fields createat, updateat and signeddate are longs, the prices
 * are doubles and total stays text, so callers convert as needed.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class OilSignRes {

    /**
     * Null until setBody is called.
     */
    private BodyBean body;
    private String msg;
    /**
     * An int, so an unset code reads 0; compare it with numbers, not with the String codes used by
     * OilRecordInfo.
     */
    private int statusCode;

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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested class holding one record; the outer object never holds a list of them.
     */
    public static class BodyBean {

        private int approvalType;
        private String approvestatus;
        /**
         * belongid, dimdepart, providerId and tenantId are int ids stored as given; an unset one
         * returns 0.
         */
        private int belongid;
        private int buildDepartId;
        private String code;
        /**
         * createat, updateat and signeddate are longs that start at 0 when unset; nothing here
         * formats or converts them.
         */
        private long createat;
        private int createby;
        private int dimdepart;
        private int id;
        /**
         * latitude and longitude are kept as Strings, so a caller that needs numeric coordinates
         * must parse them and handle null.
         */
        private String latitude;
        private String longitude;
        private int materialInfoId;
        /**
         * materialmodel, unit and supplier are Strings passed through unchanged.
         */
        private String materialmodel;
        private String name;
        private String number;
        /**
         * Named oilMachineId here, while OilRecordInfo's record uses oilmachine and
         * oilMachineIdNew; nothing maps one onto the other.
         */
        private String oilMachineId;
        /**
         * pageNum and pageSize sit on the record itself; no method here uses them to page
         * anything.
         */
        private int pageNum;
        private int pageSize;
        private int projectId;
        private String projectName;
        private int providerId;
        private String remark;
        private String signedaddress;
        /**
         * signeddate is a long here, while OilRecordInfo keeps a field of the same name as a
         * String.
         */
        private long signeddate;
        private int signedflag;
        private int signedtype;
        private String startpilenum;
        /**
         * statusBalance, signedflag, signedtype, storagetype, approvalType and thinFat are plain
         * ints with no range checked; any int is accepted and an unset one reads 0.
         */
        private int statusBalance;
        private int storagetype;
        private String supplier;
        private int tenantId;
        private int thinFat;
        /**
         * total is a String while totalprice and unitprice are doubles; nothing here computes
         * totalprice from total and unitprice, so all three must be set separately.
         */
        private String total;
        private double totalprice;
        /**
         * tstartnum is a double while startpilenum is a String; the two are stored independently.
         */
        private double tstartnum;
        private String unit;
        private double unitprice;
        private long updateat;
        private int updateby;
        /**
         * uuid is an opaque String; nothing here generates or checks it.
         */
        private String uuid;
        /**
         * The setter keeps the caller's list reference without copying, and the getter hands back
         * that same list, so changes on either side are shared; it starts null.
         */
        private List<Integer> userId;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public String getApprovestatus() {
            return approvestatus;
        }

        public void setApprovestatus(String approvestatus) {
            this.approvestatus = approvestatus;
        }

        public int getBelongid() {
            return belongid;
        }

        public void setBelongid(int belongid) {
            this.belongid = belongid;
        }

        public int getBuildDepartId() {
            return buildDepartId;
        }

        public void setBuildDepartId(int buildDepartId) {
            this.buildDepartId = buildDepartId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getCreateat() {
            return createat;
        }

        public void setCreateat(long createat) {
            this.createat = createat;
        }

        public int getCreateby() {
            return createby;
        }

        public void setCreateby(int createby) {
            this.createby = createby;
        }

        public int getDimdepart() {
            return dimdepart;
        }

        public void setDimdepart(int dimdepart) {
            this.dimdepart = dimdepart;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getMaterialInfoId() {
            return materialInfoId;
        }

        public void setMaterialInfoId(int materialInfoId) {
            this.materialInfoId = materialInfoId;
        }

        public String getMaterialmodel() {
            return materialmodel;
        }

        public void setMaterialmodel(String materialmodel) {
            this.materialmodel = materialmodel;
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

        public String getOilMachineId() {
            return oilMachineId;
        }

        public void setOilMachineId(String oilMachineId) {
            this.oilMachineId = oilMachineId;
        }

        /**
         * No bounds are kept: pageNum and pageSize accept zero or negative values.
         */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getProviderId() {
            return providerId;
        }

        public void setProviderId(int providerId) {
            this.providerId = providerId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSignedaddress() {
            return signedaddress;
        }

        public void setSignedaddress(String signedaddress) {
            this.signedaddress = signedaddress;
        }

        public long getSigneddate() {
            return signeddate;
        }

        public void setSigneddate(long signeddate) {
            this.signeddate = signeddate;
        }

        public int getSignedflag() {
            return signedflag;
        }

        public void setSignedflag(int signedflag) {
            this.signedflag = signedflag;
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

        public int getStatusBalance() {
            return statusBalance;
        }

        public void setStatusBalance(int statusBalance) {
            this.statusBalance = statusBalance;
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

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns thinFat unchanged; this class gives the int no checked meaning.
         */
        public int getThinFat() {
            return thinFat;
        }

        public void setThinFat(int thinFat) {
            this.thinFat = thinFat;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns 0.0 when never set, indistinguishable from a real zero price.
         */
        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        /**
         * Returns 0.0 until setTstartnum is called.
         */
        public double getTstartnum() {
            return tstartnum;
        }

        public void setTstartnum(double tstartnum) {
            this.tstartnum = tstartnum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(double unitprice) {
            this.unitprice = unitprice;
        }

        public long getUpdateat() {
            return updateat;
        }

        public void setUpdateat(long updateat) {
            this.updateat = updateat;
        }

        public int getUpdateby() {
            return updateby;
        }

        public void setUpdateby(int updateby) {
            this.updateby = updateby;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public List<Integer> getUserId() {
            return userId;
        }

        /**
         * Passing null clears the reference; no empty list is substituted.
         */
        public void setUserId(List<Integer> userId) {
            this.userId = userId;
        }
    }
}
