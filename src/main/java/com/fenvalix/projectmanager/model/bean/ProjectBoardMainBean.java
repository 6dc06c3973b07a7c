/*
 * Holds a board summary: a status code, a message, a project count string and two lists of
 * per-area records, one with percentage strings and one with cost strings. The outer class and
 * both nested classes implement Serializable, so an instance can go through Java serialization as
 * long as the List objects assigned to its fields are serializable too. Setters store what they
 * are given and getters return it, and none of the numeric-looking strings are parsed.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoardMainBean implements Serializable{

    private String statusCode;
    private String msg;
    /**
     * proNum is a String here but an int on both nested area beans. Comparing or adding them needs
     * an explicit conversion, such as Integer.parseInt on this value, which throws
     * NumberFormatException on a non-numeric string.
     */
    private String proNum;
    /**
     * Both lists are stored by reference, so a caller mutating a returned list changes this bean's
     * contents directly.
     */
    private List<AreaDataListBean> areaDataList;
    private List<AreaGraphListBean> areaGraphList;

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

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

    public List<AreaDataListBean> getAreaDataList() {
        return areaDataList;
    }

    public void setAreaDataList(List<AreaDataListBean> areaDataList) {
        this.areaDataList = areaDataList;
    }

    public List<AreaGraphListBean> getAreaGraphList() {
        return areaGraphList;
    }

    public void setAreaGraphList(List<AreaGraphListBean> areaGraphList) {
        this.areaGraphList = areaGraphList;
    }

    /**
     * Per-area figures. moneyPercentage, numPercentage and totalcostall stay strings, so any
     * arithmetic on them needs parsing first. Sorting them as strings also puts "9" after "10".
     */
    public static class AreaDataListBean implements Serializable{

        private String moneyPercentage;
        private String numPercentage;
        private int areaId;
        private String name;
        private int proNum;
        private String totalcostall;

        public String getMoneyPercentage() {
            return moneyPercentage;
        }

        public void setMoneyPercentage(String moneyPercentage) {
            this.moneyPercentage = moneyPercentage;
        }

        public String getNumPercentage() {
            return numPercentage;
        }

        public void setNumPercentage(String numPercentage) {
            this.numPercentage = numPercentage;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProNum() {
            return proNum;
        }

        public void setProNum(int proNum) {
            this.proNum = proNum;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public void setTotalcostall(String totalcostall) {
            this.totalcostall = totalcostall;
        }
    }

    /**
     * Per-area cost entry keyed by areaId, like AreaDataListBean. Nothing here joins the two
     * lists, so matching an area across them is up to the caller, through areaId.
     */
    public static class AreaGraphListBean implements Serializable{

        private String tenderProjectCost;
        private String budgetWorkCost;
        private String name;
        private String totalcostall;
        private int proNum;
        private int areaId;

        public String getTenderProjectCost() {
            return tenderProjectCost;
        }

        public void setTenderProjectCost(String tenderProjectCost) {
            this.tenderProjectCost = tenderProjectCost;
        }

        public String getBudgetWorkCost() {
            return budgetWorkCost;
        }

        public void setBudgetWorkCost(String budgetWorkCost) {
            this.budgetWorkCost = budgetWorkCost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalcostall() {
            return totalcostall;
        }

        public void setTotalcostall(String totalcostall) {
            this.totalcostall = totalcostall;
        }

        public int getProNum() {
            return proNum;
        }

        public void setProNum(int proNum) {
            this.proNum = proNum;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }
    }
}
