/*
 * Holds a list of visit records under body, each with an int id and five string fields. There are
 * only getters and no setters or constructors, so every value stays at its default (null or 0)
 * unless it is written reflectively. Callers must check body and each string for null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CustomerVisitActionAllBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private String visitorName;
        private String customerContactName;
        private String signedDate;
        private String signedAddress;
        private String remark;

        public int getId() {
            return id;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getCustomerContactName() {
            return customerContactName;
        }

        public String getSignedDate() {
            return signedDate;
        }

        public String getSignedAddress() {
            return signedAddress;
        }

        public String getRemark() {
            return remark;
        }
    }
}
