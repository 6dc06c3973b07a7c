/*
 * Holds a status code string, a message and a body with a list of item rows carrying pricing code,
 * name, code, id, work content and unit. Only pricingCode can be changed after creation; every
 * other field is read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignedQingDanRes {

    private BodyBean body;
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

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private String pricingCode;
            private String name;
            private String code;
            /**
             * A String id, whereas SelectQingDanNameData items use Integer, so matching rows
             * across the two needs a conversion such as String.valueOf(id).
             */
            private String id;
            private String workContent;
            private String unit;

            public String getPricingCode() {
                return pricingCode;
            }

            public void setPricingCode(String pricingCode) {
                this.pricingCode = pricingCode;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getWorkContent() {
                return workContent;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
