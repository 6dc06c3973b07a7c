/*
 * Represents a detail response as an envelope of status code and message, a body holding one
 * ItemBillBean, and a separate list of FunctionBean entries. Each FunctionBean pairs an id and a
 * name with a nested record carrying an id and a selection flag. ItemBillBean stores actual,
 * predicted and planned fees, dates and quantities as text, and it is the only class here that
 * implements Serializable. A few fee and total getters replace null with "" or "0", while all
 * other accessors return fields as stored.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class BranchWorkDetailsBean {

    private String statusCode;
    private BodyBean body;
    private String msg;
    /**
     * function sits beside body, not inside it, and is null rather than empty when absent, so
     * callers walking the list need a null check.
     */
    private List<FunctionBean> function;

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

    public List<FunctionBean> getFunction() {
        return function;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    /**
     * The body carries only itemBill; a body without one leaves getItemBill() returning null.
     */
    public static class BodyBean {

        private ItemBillBean itemBill;

        public ItemBillBean getItemBill() {
            return itemBill;
        }

        public void setItemBill(ItemBillBean itemBill) {
            this.itemBill = itemBill;
        }

        /**
         * Implements Serializable, so an instance can go through Java object serialization on its
         * own. Every field is a String or an int, both of which serialize, so default
         * serialization covers the whole object; the enclosing classes do not implement the
         * interface.
         */
        public static class ItemBillBean implements Serializable {

            /**
             * Dates and timestamps are raw Strings with no parsing here, so their format is
             * whatever was stored.
             */
            private String begindate;
            private String code;
            private String createName;
            private String createat;
            private String enddate;
            private int id;
            /**
             * The actual fees (laborfee, machinefee, materialfee), their predict* counterparts and
             * the plan* fields are parallel sets of text values; this class never computes one
             * from another.
             */
            private String laborfee;
            private String machinefee;
            private String manageFee;
            private String materialfee;
            private String name;
            private String predictbegindate;
            private String predictenddate;
            private String predictlaborfee;
            private String predictmachinefee;
            private String predictmaterialfee;
            private String predictprice;
            private String predictquantities;
            private String predicttotal;
            /**
             * predictusetime and usetime are, with id, the only numeric fields; as primitive ints
             * they read 0 when absent.
             */
            private int predictusetime;
            private String price;
            private String quantities;
            private String radices;
            private String radicesremark;
            private String rate;
            private String total;
            private String type;
            private String unit;
            private String updateName;
            private String updateat;
            private int usetime;
            private String measureFee;
            private String proAndLaborFee;
            private String workcontent;
            /**
             * projectId and parentId are Strings here even though id is an int, so matching them
             * against int ids needs a parse or String.valueOf.
             */
            private String projectId;
            private String parentId;
            private String planQuantity;
            private String planPrice;
            private String planTotalPrice;

            /**
             * Null becomes "", as in getManageFee and getMeasureFee, so display code can use the
             * value directly. Double.parseDouble("") still throws NumberFormatException, unlike
             * the "0" fallback used by getTotal.
             */
            public String getProAndLaborFee() {
                return proAndLaborFee == null ? "" : proAndLaborFee;
            }

            public void setProAndLaborFee(String proAndLaborFee) {
                this.proAndLaborFee = proAndLaborFee;
            }

            public String getManageFee() {
                return manageFee == null ? "" : manageFee;
            }

            public void setManageFee(String manageFee) {
                this.manageFee = manageFee;
            }

            public String getMeasureFee() {
                return measureFee == null ? "" : measureFee;
            }

            public void setMeasureFee(String measureFee) {
                this.measureFee = measureFee;
            }

            public String getBegindate() {
                return begindate;
            }

            public void setBegindate(String begindate) {
                this.begindate = begindate;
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

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLaborfee() {
                return laborfee;
            }

            public void setLaborfee(String laborfee) {
                this.laborfee = laborfee;
            }

            public String getMachinefee() {
                return machinefee;
            }

            public void setMachinefee(String machinefee) {
                this.machinefee = machinefee;
            }

            public String getMaterialfee() {
                return materialfee;
            }

            public void setMaterialfee(String materialfee) {
                this.materialfee = materialfee;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPredictbegindate() {
                return predictbegindate;
            }

            public void setPredictbegindate(String predictbegindate) {
                this.predictbegindate = predictbegindate;
            }

            public String getPredictenddate() {
                return predictenddate;
            }

            public void setPredictenddate(String predictenddate) {
                this.predictenddate = predictenddate;
            }

            public String getPredictlaborfee() {
                return predictlaborfee;
            }

            public void setPredictlaborfee(String predictlaborfee) {
                this.predictlaborfee = predictlaborfee;
            }

            public String getPredictmachinefee() {
                return predictmachinefee;
            }

            public void setPredictmachinefee(String predictmachinefee) {
                this.predictmachinefee = predictmachinefee;
            }

            public String getPredictmaterialfee() {
                return predictmaterialfee;
            }

            public void setPredictmaterialfee(String predictmaterialfee) {
                this.predictmaterialfee = predictmaterialfee;
            }

            public String getPredictprice() {
                return predictprice;
            }

            public void setPredictprice(String predictprice) {
                this.predictprice = predictprice;
            }

            public String getPredictquantities() {
                return predictquantities;
            }

            public void setPredictquantities(String predictquantities) {
                this.predictquantities = predictquantities;
            }

            /**
             * Null becomes "0", the same fallback used by getTotal and getPlanTotalPrice, so a
             * missing total parses to 0.0. For example, with total unset and predicttotal "120.5",
             * parsing both gives 0.0 and 120.5, a difference of 120.5, instead of an exception.
             */
            public String getPredicttotal() {
                return predicttotal == null ? "0" : predicttotal;
            }

            public void setPredicttotal(String predicttotal) {
                this.predicttotal = predicttotal;
            }

            public int getPredictusetime() {
                return predictusetime;
            }

            public void setPredictusetime(int predictusetime) {
                this.predictusetime = predictusetime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getQuantities() {
                return quantities;
            }

            public void setQuantities(String quantities) {
                this.quantities = quantities;
            }

            public String getRadices() {
                return radices;
            }

            public void setRadices(String radices) {
                this.radices = radices;
            }

            public String getRadicesremark() {
                return radicesremark;
            }

            public void setRadicesremark(String radicesremark) {
                this.radicesremark = radicesremark;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            /**
             * Only the three totals fall back to "0"; price, quantities and the actual and
             * predicted fees have no fallback and return null when unset.
             */
            public String getTotal() {
                return total == null ? "0" : total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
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

            public int getUsetime() {
                return usetime;
            }

            public void setUsetime(int usetime) {
                this.usetime = usetime;
            }

            public String getWorkcontent() {
                return workcontent;
            }

            public void setWorkcontent(String workcontent) {
                this.workcontent = workcontent;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(String planQuantity) {
                this.planQuantity = planQuantity;
            }

            public String getPlanPrice() {
                return planPrice;
            }

            public void setPlanPrice(String planPrice) {
                this.planPrice = planPrice;
            }

            /**
             * Only null is replaced; a stored empty string is returned as "" and would still fail
             * a numeric parse.
             */
            public String getPlanTotalPrice() {
                return planTotalPrice == null ? "0" : planTotalPrice;
            }

            public void setPlanTotalPrice(String planTotalPrice) {
                this.planTotalPrice = planTotalPrice;
            }
        }
    }

    /**
     * One entry of the function list: id and functionName identify it, and responsibilityFunction
     * is a nested object that is null when absent, so isSelectFlag() must not be called through it
     * without a check.
     */
    public static class FunctionBean {

        private int id;
        private String functionName;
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
         * selectFlag is a primitive boolean, so a missing flag reads false, and id reads 0.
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
}
