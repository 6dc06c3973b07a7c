/*
 * Holds a status code, a message and a list of plan rows, each row carrying its own lists of month
 * and week bill entries. Every class is a mutable holder whose setters store values as given and
 * whose getters return them unchanged, with no validation, parsing or computed fields. Data
 * reaches a caller by walking getData() into each DataBean and from there into
 * getMonthProgressBill() or getWeekProgressBill(). No state is shared between instances and no
 * call order is required. Any field read before it is set returns the Java default: null for
 * String and List, 0 for int, 0.0 for double.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

/**
 * statusCode and msg are free-form strings, so any success check has to compare the string itself,
 * and data may be null or empty regardless of what they hold.
 */
public class ProgressMonthDetailBean {
    private String statusCode;
    private String msg;
    /**
     * Held by reference: setData stores the caller's list and getData hands back that same list,
     * so edits made through either side show up in both.
     */
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan row. The four date fields (planStartDate, planEndDate, actualStartDate,
     * actualEndDate) are plain strings with no enforced format, so comparing them as strings gives
     * a date order only if every value shares one zero-padded, year-first layout.
     */
    public static class DataBean {
        private int chrildFlag;
        /**
         * completionRate is a raw double with no range clamp, so whatever scale the source uses,
         * such as 0.5 or 50.0, passes through unchanged and callers must know which one to expect.
         */
        private double completionRate;
        /**
         * The int ids id, orderId, projectId and totalprogressId read 0 until set, so a stored 0
         * cannot be told apart from an unset value.
         */
        private int id;
        private int orderId;
        /**
         * pageNum and pageSize are stored alongside the row data, but nothing here uses them to
         * slice data or either bill list.
         */
        private int pageNum;
        private int pageSize;
        private String planEndDate;
        private String planName;
        private String planRemark;
        private String planStartDate;
        private int projectId;
        /**
         * state is an int with no values defined or checked here, so any number set is kept as is.
         */
        private int state;
        private int totalprogressId;
        private String actualStartDate;
        private String actualEndDate;

        /**
         * monthProgressBill and weekProgressBill are two independent lists on the same row:
         * setting one never touches the other, and either may be null while the other is filled.
         */
        private List<MonthProgressBillBean> monthProgressBill;

        /**
         * These accessors sit above the weekProgressBill declaration. Java resolves fields across
         * the whole class body, so where the declaration appears makes no difference.
         */
        public List<WeekProgressBillBean> getWeekProgressBill() {
            return weekProgressBill;
        }

        public void setWeekProgressBill(List<WeekProgressBillBean> weekProgressBill) {
            this.weekProgressBill = weekProgressBill;
        }

        private List<WeekProgressBillBean> weekProgressBill;

        public String getActualStartDate() {
            return actualStartDate;
        }

        public void setActualStartDate(String actualStartDate) {
            this.actualStartDate = actualStartDate;
        }

        public String getActualEndDate() {
            return actualEndDate;
        }

        public void setActualEndDate(String actualEndDate) {
            this.actualEndDate = actualEndDate;
        }

        /**
         * The getter and setter keep the field's spelling, and renaming either one breaks every
         * caller that uses these method names.
         */
        public int getChrildFlag() {
            return chrildFlag;
        }

        public void setChrildFlag(int chrildFlag) {
            this.chrildFlag = chrildFlag;
        }

        public double getCompletionRate() {
            return completionRate;
        }

        public void setCompletionRate(double completionRate) {
            this.completionRate = completionRate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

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

        public String getPlanEndDate() {
            return planEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanRemark() {
            return planRemark;
        }

        public void setPlanRemark(String planRemark) {
            this.planRemark = planRemark;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public void setPlanStartDate(String planStartDate) {
            this.planStartDate = planStartDate;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTotalprogressId() {
            return totalprogressId;
        }

        public void setTotalprogressId(int totalprogressId) {
            this.totalprogressId = totalprogressId;
        }

        /**
         * Same reference semantics as data: the returned list is the one last passed to
         * setMonthProgressBill, not a copy.
         */
        public List<MonthProgressBillBean> getMonthProgressBill() {
            return monthProgressBill;
        }

        public void setMonthProgressBill(List<MonthProgressBillBean> monthProgressBill) {
            this.monthProgressBill = monthProgressBill;
        }

        /**
         * Week-level bill entry. It declares the same nineteen fields, with the same types, as
         * MonthProgressBillBean, but the two classes share no supertype. Code that handles both
         * must be written twice or convert between them field by field.
         */
        public static class WeekProgressBillBean {
            private String actualEndDate;
            private String billName;
            private int buildDepartId;
            private String code;
            private double completionRate;
            /**
             * completquanty, quantities and completionRate are stored separately and none is
             * derived from the others. For example, setting quantities to 10 and completquanty to
             * 5 leaves completionRate at whatever value was last set, not 0.5.
             */
            private double completquanty;
            private int id;
            /**
             * The week entry also carries monthprogressId, but nothing here links it to a DataBean
             * id, so any match between them is the caller's job.
             */
            private int monthprogressId;
            private int pageNum;
            private int pageSize;
            private double quantities;
            /**
             * relationNum, unRelationNum and unRelationNumNew are independent doubles that are
             * never recalculated from each other, so whoever sets them must keep them consistent.
             */
            private double relationNum;
            private int state;
            private double unRelationNum;
            private double unRelationNumNew;
            private String unit;
            /**
             * unitPrice and quantities are binary doubles, so values such as 0.1 are not exact.
             * Summing unitPrice times quantities across many entries can therefore pick up
             * rounding error.
             */
            private double unitPrice;
            private String workContent;
            private String planEndDate;

            public String getActualEndDate() {
                return actualEndDate;
            }

            public void setActualEndDate(String actualEndDate) {
                this.actualEndDate = actualEndDate;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public void setPlanEndDate(String planEndDate) {
                this.planEndDate = planEndDate;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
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

            public double getCompletionRate() {
                return completionRate;
            }

            public void setCompletionRate(double completionRate) {
                this.completionRate = completionRate;
            }

            public double getCompletquanty() {
                return completquanty;
            }

            public void setCompletquanty(double completquanty) {
                this.completquanty = completquanty;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMonthprogressId() {
                return monthprogressId;
            }

            public void setMonthprogressId(int monthprogressId) {
                this.monthprogressId = monthprogressId;
            }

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

            public double getQuantities() {
                return quantities;
            }

            public void setQuantities(double quantities) {
                this.quantities = quantities;
            }

            public double getRelationNum() {
                return relationNum;
            }

            public void setRelationNum(double relationNum) {
                this.relationNum = relationNum;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public double getUnRelationNum() {
                return unRelationNum;
            }

            public void setUnRelationNum(double unRelationNum) {
                this.unRelationNum = unRelationNum;
            }

            public double getUnRelationNumNew() {
                return unRelationNumNew;
            }

            public void setUnRelationNumNew(double unRelationNumNew) {
                this.unRelationNumNew = unRelationNumNew;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWorkContent() {
                return workContent;
            }

            public void setWorkContent(String workContent) {
                this.workContent = workContent;
            }
        }

        /**
         * Month-level bill entry with the same fields and accessors as WeekProgressBillBean.
         * Adding or changing a field in one class does not carry over to the other.
         */
        public static class MonthProgressBillBean {
            private String actualEndDate;
            private String billName;
            private int buildDepartId;
            private String code;
            private double completionRate;
            private double completquanty;
            private int id;
            private int monthprogressId;
            private int pageNum;
            private int pageSize;
            private double quantities;
            private double relationNum;
            private int state;
            private double unRelationNum;
            private double unRelationNumNew;
            private String unit;
            private double unitPrice;
            private String workContent;
            /**
             * Bill entries carry only end dates, planEndDate and actualEndDate, as unparsed
             * strings. The start dates live only on the enclosing DataBean.
             */
            private String planEndDate;

            public String getActualEndDate() {
                return actualEndDate;
            }

            public void setActualEndDate(String actualEndDate) {
                this.actualEndDate = actualEndDate;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public void setPlanEndDate(String planEndDate) {
                this.planEndDate = planEndDate;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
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

            public double getCompletionRate() {
                return completionRate;
            }

            public void setCompletionRate(double completionRate) {
                this.completionRate = completionRate;
            }

            public double getCompletquanty() {
                return completquanty;
            }

            public void setCompletquanty(double completquanty) {
                this.completquanty = completquanty;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMonthprogressId() {
                return monthprogressId;
            }

            public void setMonthprogressId(int monthprogressId) {
                this.monthprogressId = monthprogressId;
            }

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

            public double getQuantities() {
                return quantities;
            }

            public void setQuantities(double quantities) {
                this.quantities = quantities;
            }

            public double getRelationNum() {
                return relationNum;
            }

            public void setRelationNum(double relationNum) {
                this.relationNum = relationNum;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public double getUnRelationNum() {
                return unRelationNum;
            }

            public void setUnRelationNum(double unRelationNum) {
                this.unRelationNum = unRelationNum;
            }

            public double getUnRelationNumNew() {
                return unRelationNumNew;
            }

            public void setUnRelationNumNew(double unRelationNumNew) {
                this.unRelationNumNew = unRelationNumNew;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWorkContent() {
                return workContent;
            }

            public void setWorkContent(String workContent) {
                this.workContent = workContent;
            }
        }
    }
}
