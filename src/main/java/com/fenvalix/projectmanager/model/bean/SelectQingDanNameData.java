/*
 * Holds a status code, a message and a body that pairs a list of item records with a separate
 * integer total. Callers reach items through getBody().getItemBillModels(), and every reference on
 * that path starts as null, so each step needs a null check before use. Item records have setters
 * for every field except type, while the outer classes expose getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SelectQingDanNameData {

    private BodyBean body;
    /**
     * Held as text, so compare it with equals rather than ==; a missing value stays null.
     */
    private String statusCode;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {

        private List<ItemBillModelsBean> itemBillModels;
        /**
         * Stored apart from itemBillModels and not derived from its size, so the two can differ;
         * it reads 0 when never set.
         */
        private int total;

        public List<ItemBillModelsBean> getItemBillModels() {
            return itemBillModels;
        }

        public int getTotal() {
            return total;
        }

        public static class ItemBillModelsBean {

            private String code;
            /**
             * A boxed Integer, so an absent id stays null, and unboxing it into an int throws
             * NullPointerException.
             */
            private Integer id;
            private String name;
            private String unit;
            private String workContent;
            private String pricingCode;
            private String type;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getWorkContent() {
                return workContent;
            }

            public void setWorkContent(String workContent) {
                this.workContent = workContent;
            }

            public String getPricingCode() {
                return pricingCode;
            }

            public void setPricingCode(String pricingCode) {
                this.pricingCode = pricingCode;
            }

            public String getType() {
                return type;
            }
        }
    }
}
