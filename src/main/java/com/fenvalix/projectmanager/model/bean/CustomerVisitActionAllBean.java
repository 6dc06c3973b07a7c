package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class CustomerVisitActionAllBean {

    private Collection<? extends BodyBean> body;

    public Collection<? extends BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private zz.M1448 visitorName;
        private String customerContactName;
        private String signedDate;
        private String signedAddress;
        private zz.M1452 remark;

        public int getId() {
            return id;
        }

        public zz.M1448 getVisitorName() {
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

        public zz.M1452 getRemark() {
            return remark;
        }
    }
}
