/*
 * Holds a settlement list: a list of DataBean rows, a comment, an advice text and a list of
 * ObjectBean entries. Every field has a getter and none has a setter. All three classes implement
 * Serializable, so the whole object can be written by Java serialization, for example into an
 * Intent extra or a Bundle. That works only because the nested beans are Serializable too and the
 * lists hold nothing else.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class AddFinancePaySettleListBean implements Serializable {

    private List<DataBean> data;
    private String comment;
    private String advice;
    private List<ObjectBean> object;

    public List<DataBean> getData() {
        return data;
    }

    public String getComment() {
        return comment;
    }

    public String getAdvice() {
        return advice;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * One row carrying many fields at once: names, amounts, contract, department, equipment and
     * material details and several ids. Fields missing from the data stay null, or 0 for the
     * numbers.
     */
    public static class DataBean implements Serializable {

        private String type;
        private String name;
        private String billName;
        private String startCreateTime;
        private String endCreateTime;
        private String member;
        /**
         * total, price, unitPrice, money and allPrice are all strings, so they keep the text as
         * given and must be parsed before any calculation.
         */
        private String total;
        private String price;
        private String remark;
        private String model;
        private String unit;
        private String distance;
        private String materName;
        private String unitPrice;
        /**
         * These ids are ints, unlike ObjectBean's String id; a missing id reads as 0.
         */
        private int htId;
        private int zyId;
        private String code;
        private String legalPerson;
        private String departName;
        private String money;
        private String allPrice;
        private String content;
        private int id;
        private String contractType;
        private String scope;
        private String contractName;
        private String zyName;
        private String zyContractScope;
        private String zyType;
        private String subjectName;
        private String htModel;
        private String equipmentName;
        private String contractCode;
        /**
         * createAt, startTime and endTime are longs, while startCreateTime and endCreateTime are
         * strings; nothing in this class converts between the two forms.
         */
        private long createAt;
        private int lwId;
        private int clId;
        private int jxId;
        private int ysId;
        private long startTime;
        private long endTime;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getBillName() {
            return billName;
        }

        public String getStartCreateTime() {
            return startCreateTime;
        }

        public String getEndCreateTime() {
            return endCreateTime;
        }

        public String getMember() {
            return member;
        }

        public String getTotal() {
            return total;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getModel() {
            return model;
        }

        public String getUnit() {
            return unit;
        }

        public String getDistance() {
            return distance;
        }

        public String getMaterName() {
            return materName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public int getHtId() {
            return htId;
        }

        public int getZyId() {
            return zyId;
        }

        public String getCode() {
            return code;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getDepartName() {
            return departName;
        }

        public String getMoney() {
            return money;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getContractType() {
            return contractType;
        }

        public String getScope() {
            return scope;
        }

        public String getContractName() {
            return contractName;
        }

        public String getZyName() {
            return zyName;
        }

        public String getZyContractScope() {
            return zyContractScope;
        }

        public String getZyType() {
            return zyType;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getHtModel() {
            return htModel;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getContractCode() {
            return contractCode;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getLwId() {
            return lwId;
        }

        public int getClId() {
            return clId;
        }

        public int getJxId() {
            return jxId;
        }

        public int getYsId() {
            return ysId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /**
     * Shares code, legalPerson, departName, content and money with DataBean, all strings, but its
     * id is a String where DataBean's is an int, so the two ids cannot be compared directly.
     */
    public static class ObjectBean implements Serializable {

        private String code;
        private String legalPerson;
        private String departName;
        private String content;
        private String money;
        /**
         * A String here, so a missing id is null rather than 0.
         */
        private String id;

        public String getCode() {
            return code;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getDepartName() {
            return departName;
        }

        public String getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }
    }
}
