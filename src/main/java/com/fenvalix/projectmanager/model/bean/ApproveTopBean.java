/*
 * Models an approval response as an envelope holding a status code, a message and a body. The body
 * gathers six lists of signed records, and each list is typed by the BodyBean element class of a
 * separate bean in the approve.bean package. Every member is a plain field with a getter and
 * setter that store and return values unchanged, so nothing is validated, defaulted or copied. Two
 * further nested record classes carry per-item fields such as codes, ids, a name and a signed date
 * held as a long.
 */
package com.fenvalix.projectmanager.model.bean;

import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;

import java.util.List;

/**
 * Top-level envelope: body stays null until setBody is called, so a chain such as
 * getBody().getOilSignedList() needs a null check on getBody() first.
 */
public class ApproveTopBean {

    /**
     * statusCode is text, not a number, so it must be compared with equals; == on Strings compares
     * references and can fail even for equal text.
     */
    private String statusCode;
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

    /**
     * Holds the six signed lists. Each list field starts as null, not empty, so a list absent from
     * the data stays null and iteration needs a null check. Setters keep the caller's list
     * reference as is, so later changes to that list show through the getters.
     */
    public static class BodyBean {
        /**
         * Each list holds elements of a different outer bean's BodyBean, so changing one of those
         * classes changes what the matching list here carries.
         */
        private List<ApproveWorkerListBean.BodyBean> projectMemberSignedList;
        private List<ApproveMaterialsListBean.BodyBean> materialSignedList;
        private List<ApproveOilListBean.BodyBean> oilSignedList;
        /**
         * Here the element class is ApproveEquipmentListBean.BodyBean, and engineerSignedList
         * below takes ApproveAmountListBean.BodyBean, so list names and element class names do not
         * line up one to one.
         */
        private List<ApproveEquipmentListBean.BodyBean> mechanicSignedList;
        private List<ApproveCarListBean.BodyBean> vehicleSignedList;
        private List<ApproveAmountListBean.BodyBean> engineerSignedList;

        public List<ApproveWorkerListBean.BodyBean> getProjectMemberSignedList() {
            return projectMemberSignedList;
        }

        public void setProjectMemberSignedList(List<ApproveWorkerListBean.BodyBean> projectMemberSignedList) {
            this.projectMemberSignedList = projectMemberSignedList;
        }

        public List<ApproveMaterialsListBean.BodyBean> getMaterialSignedList() {
            return materialSignedList;
        }

        public void setMaterialSignedList(List<ApproveMaterialsListBean.BodyBean> materialSignedList) {
            this.materialSignedList = materialSignedList;
        }

        public List<ApproveOilListBean.BodyBean> getOilSignedList() {
            return oilSignedList;
        }

        public void setOilSignedList(List<ApproveOilListBean.BodyBean> oilSignedList) {
            this.oilSignedList = oilSignedList;
        }

        public List<ApproveEquipmentListBean.BodyBean> getMechanicSignedList() {
            return mechanicSignedList;
        }

        public void setMechanicSignedList(List<ApproveEquipmentListBean.BodyBean> mechanicSignedList) {
            this.mechanicSignedList = mechanicSignedList;
        }

        public List<ApproveCarListBean.BodyBean> getVehicleSignedList() {
            return vehicleSignedList;
        }

        public void setVehicleSignedList(List<ApproveCarListBean.BodyBean> vehicleSignedList) {
            this.vehicleSignedList = vehicleSignedList;
        }

        public List<ApproveAmountListBean.BodyBean> getEngineerSignedList() {
            return engineerSignedList;
        }

        public void setEngineerSignedList(List<ApproveAmountListBean.BodyBean> engineerSignedList) {
            this.engineerSignedList = engineerSignedList;
        }

        /**
         * Flat record of one item: submitId, approvalType, id and projectId are primitive ints
         * that read 0 when never set, while the codes, names, startpilenum, unit and planquanty
         * are Strings that read null.
         */
        public static class EngineerSignedListBean {

            private String pricingCode;
            private String industryTypeCode;
            private String itemBillName;
            private int submitId;
            private int approvalType;
            private String startpilenum;
            /**
             * signeddate is a primitive long, so a missing value reads 0 rather than null and
             * cannot be told apart from an explicit 0.
             */
            private long signeddate;
            private int id;
            private String name;
            private int projectId;
            private String unit;
            /**
             * planquanty is kept as text, so any arithmetic on it needs a parse by the caller, and
             * a null value must be handled before parsing.
             */
            private String planquanty;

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

            public int getApprovalType() {
                return approvalType;
            }

            public void setApprovalType(int approvalType) {
                this.approvalType = approvalType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemBillName() {
                return itemBillName;
            }

            public void setItemBillName(String itemBillName) {
                this.itemBillName = itemBillName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlanquanty() {
                return planquanty;
            }

            public void setPlanquanty(String planquanty) {
                this.planquanty = planquanty;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public long getSigneddate() {
                return signeddate;
            }

            public void setSigneddate(long signeddate) {
                this.signeddate = signeddate;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
            }

            public int getSubmitId() {
                return submitId;
            }

            public void setSubmitId(int submitId) {
                this.submitId = submitId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Same layout as EngineerSignedListBean, but with billname in place of itemBillName and
         * without unit or planquanty; int fields default to 0, the long to 0 and Strings to null.
         */
        public static class MechanicSignedListBean {

            private String pricingCode;
            private String industryTypeCode;
            private String billname;
            private int submitId;
            private int approvalType;
            private String startpilenum;
            /**
             * As in the other record, a primitive long, so an unset date and a stored 0 look the
             * same.
             */
            private long signeddate;
            private int id;
            private String name;
            private int projectId;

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

            public int getApprovalType() {
                return approvalType;
            }

            public void setApprovalType(int approvalType) {
                this.approvalType = approvalType;
            }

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public long getSigneddate() {
                return signeddate;
            }

            public void setSigneddate(long signeddate) {
                this.signeddate = signeddate;
            }

            public String getStartpilenum() {
                return startpilenum;
            }

            public void setStartpilenum(String startpilenum) {
                this.startpilenum = startpilenum;
            }

            public int getSubmitId() {
                return submitId;
            }

            public void setSubmitId(int submitId) {
                this.submitId = submitId;
            }
        }
    }
}
