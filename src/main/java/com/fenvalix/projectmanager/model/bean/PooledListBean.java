/*
 * Holds a status code, a message, a money sum and three groups of cost data. These are one
 * CommonItemsBean of fee amounts, one RoadBillsBean carrying a name and a list of RoadDataBean
 * rows, and a list of GeneralBillsBean rows. Every amount is kept as a String, so callers must
 * parse the text before doing any arithmetic or numeric formatting. Every class here implements
 * Serializable and only stores and returns what its setters were given.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class PooledListBean implements Serializable{

    /**
     * Stored as text rather than a number, so it reads back exactly as set, and as null when never
     * set.
     */
    private String moneySum;

    public String getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    private String msg;
    private CommonItemsBean commonItems;
    private RoadBillsBean roadBills;
    private String statusCode;
    /**
     * Java serialization of this object also serializes the list. The List implementation passed
     * to setGeneralBills and every element in it must therefore be serializable; GeneralBillsBean
     * is.
     */
    private List<GeneralBillsBean> generalBills;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public CommonItemsBean getCommonItems() {
        return commonItems;
    }

    public void setCommonItems(CommonItemsBean commonItems) {
        this.commonItems = commonItems;
    }

    public RoadBillsBean getRoadBills() {
        return roadBills;
    }

    public void setRoadBills(RoadBillsBean roadBills) {
        this.roadBills = roadBills;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public List<GeneralBillsBean> getGeneralBills() {
        return generalBills;
    }

    public void setGeneralBills(List<GeneralBillsBean> generalBills) {
        this.generalBills = generalBills;
    }

    /**
     * Nine fee amounts held as strings. Nothing here checks that billSum or measureSum agree with
     * the other parts.
     */
    public static class CommonItemsBean implements Serializable{

        private String billMeasureCost;
        private String laborFee;
        private String ruleFee;
        private String otherFee;
        private String taxFee;
        private String professionFee;
        private String billSum;
        private String manageFee;
        private String measureSum;

        public String getBillMeasureCost() {
            return billMeasureCost;
        }

        public void setBillMeasureCost(String billMeasureCost) {
            this.billMeasureCost = billMeasureCost;
        }

        public String getLaborFee() {
            return laborFee;
        }

        public void setLaborFee(String laborFee) {
            this.laborFee = laborFee;
        }

        public String getRuleFee() {
            return ruleFee;
        }

        public void setRuleFee(String ruleFee) {
            this.ruleFee = ruleFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public void setTaxFee(String taxFee) {
            this.taxFee = taxFee;
        }

        public String getProfessionFee() {
            return professionFee;
        }

        public void setProfessionFee(String professionFee) {
            this.professionFee = professionFee;
        }

        public String getBillSum() {
            return billSum;
        }

        public void setBillSum(String billSum) {
            this.billSum = billSum;
        }

        public String getManageFee() {
            return manageFee;
        }

        public void setManageFee(String manageFee) {
            this.manageFee = manageFee;
        }

        public String getMeasureSum() {
            return measureSum;
        }

        public void setMeasureSum(String measureSum) {
            this.measureSum = measureSum;
        }
    }

    /**
     * Groups a name with its RoadDataBean rows. roadData is null until set, so callers that
     * iterate it need a null check, and the list it holds must be serializable for the enclosing
     * object to serialize.
     */
    public static class RoadBillsBean implements Serializable{

        private String name;
        private List<RoadDataBean> roadData;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RoadDataBean> getRoadData() {
            return roadData;
        }

        public void setRoadData(List<RoadDataBean> roadData) {
            this.roadData = roadData;
        }

        /**
         * Static and nested two levels deep, so rows can be created on their own. id, pageNum and
         * pageSize are primitives that read back as 0 when unset, while type, name and total can
         * be null.
         */
        public static class RoadDataBean implements Serializable{

            private int id;
            private String type;
            private String name;
            private String total;
            private int pageNum;
            private int pageSize;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * One row with an int id and its name, bill cost and measure cost as strings. The id reads
     * back as 0 when it was never set.
     */
    public static class GeneralBillsBean implements Serializable{

        private int id;
        private String name;
        private String billCost;
        private String measureCost;

        public String getBillCost() {
            return billCost;
        }

        public void setBillCost(String billCost) {
            this.billCost = billCost;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMeasureCost() {
            return measureCost;
        }

        public void setMeasureCost(String measureCost) {
            this.measureCost = measureCost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
