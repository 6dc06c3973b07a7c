/*
 * Holds a status code, a message and one ListBean of cost figures for a named project. The figures
 * are split into total, item bill, measure, other, labor, machine, management, material, profit,
 * fees and tax amounts. Both classes implement Serializable and only store and return values, with
 * no totals or checks computed here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing fields therefore makes instances serialized earlier unreadable.
 */
public class PooledAnalysisDetailsBean implements Serializable{

    private String msg;
    private String statusCode;
    /**
     * A single object despite the name list. It is null until setList is called. Because the field
     * is not transient, ListBean must stay Serializable for the outer object to serialize.
     */
    private ListBean list;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable{

        private String projectName;
        /**
         * The Double wrapper fields can be null when a value is absent, so unboxing one into a
         * double, for example in arithmetic, throws NullPointerException. laborFee, machineFee and
         * materialFee are primitives and read back as 0.0 instead.
         */
        private Double totalProjectCost;
        private Double itemBillFee;
        private Double itemMeasureFee;
        private Double itemOtherFee;
        private double laborFee;
        private double machineFee;
        private Double manageFee;
        private double materialFee;
        private Double profit;
        private Double fees;
        private Double tax;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public Double getTotalProjectCost() {
            return totalProjectCost;
        }

        public void setTotalProjectCost(Double totalProjectCost) {
            this.totalProjectCost = totalProjectCost;
        }

        public Double getItemBillFee() {
            return itemBillFee;
        }

        public void setItemBillFee(Double itemBillFee) {
            this.itemBillFee = itemBillFee;
        }

        public Double getItemMeasureFee() {
            return itemMeasureFee;
        }

        public void setItemMeasureFee(Double itemMeasureFee) {
            this.itemMeasureFee = itemMeasureFee;
        }

        public Double getItemOtherFee() {
            return itemOtherFee;
        }

        public void setItemOtherFee(Double itemOtherFee) {
            this.itemOtherFee = itemOtherFee;
        }

        public double getLaborFee() {
            return laborFee;
        }

        public void setLaborFee(double laborFee) {
            this.laborFee = laborFee;
        }

        public double getMachineFee() {
            return machineFee;
        }

        public void setMachineFee(double machineFee) {
            this.machineFee = machineFee;
        }

        public Double getManageFee() {
            return manageFee;
        }

        public void setManageFee(Double manageFee) {
            this.manageFee = manageFee;
        }

        public double getMaterialFee() {
            return materialFee;
        }

        public void setMaterialFee(double materialFee) {
            this.materialFee = materialFee;
        }

        public Double getProfit() {
            return profit;
        }

        public void setProfit(Double profit) {
            this.profit = profit;
        }

        public Double getFees() {
            return fees;
        }

        public void setFees(Double fees) {
            this.fees = fees;
        }

        public Double getTax() {
            return tax;
        }

        public void setTax(Double tax) {
            this.tax = tax;
        }
    }
}
