/*
 * Models a response envelope: a code, a message and advice around one data record. The record
 * carries a head (id, attached file, belong type, code, legal person, department name, money) and
 * a list of detail lines. Every field here has only a getter, and there are no setters or
 * constructors, so the values must be filled from outside these methods.
 */
package com.fenvalix.projectmanager.financialmanage.bean;

import java.util.List;

public class AdvanceDetailBean {

    /**
     * The result code is held as text, so any success check compares strings rather than numbers.
     */
    private String code;
    private String msg;
    private DataBean data;
    private String advice;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getAdvice() {
        return advice;
    }

    public static class DataBean {

        private int id;
        private String file;
        private String belongType;
        private String code;
        private String legalPerson;
        private String departName;
        /**
         * The record's amount is text, like the line totals and prices below, and must be parsed
         * before any arithmetic.
         */
        private String money;
        /**
         * getList returns this field as it is, which is null when nothing filled it, so callers
         * should check it before iterating.
         */
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getFile() {
            return file;
        }

        public String getBelongType() {
            return belongType;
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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One detail line of the record, with the same item fields as AdvanceAddDetailBean except
         * the oil, car and equipment ids, all read-only.
         */
        public static class ListBean {

            private String type;
            private String oilName;
            private String oilModel;
            private String carCode;
            private String equipmentName;
            private String carName;
            private String jxModel;
            /**
             * Unlike the other fields this is an int, so an absent value reads as 0 rather than
             * null; its unit is not defined here.
             */
            private int createTime;
            private String name;
            private String total;
            private String price;
            private String remark;

            public String getType() {
                return type;
            }

            public String getOilName() {
                return oilName;
            }

            public String getOilModel() {
                return oilModel;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getEquipmentName() {
                return equipmentName;
            }

            public String getCarName() {
                return carName;
            }

            public String getJxModel() {
                return jxModel;
            }

            public int getCreateTime() {
                return createTime;
            }

            public String getName() {
                return name;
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
        }
    }
}
