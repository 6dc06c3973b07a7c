package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CustomerVisitActionAllBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private int id;
        private zz.M1451 visitorName;
        private String customerContactName;
        private String signedDate;
        private String signedAddress;
        private zz.M1455 remark;

        public int getId() {
            return id;
        }

        public zz.M1451 getVisitorName() {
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

        public zz.M1455 getRemark() {
            return remark;
        }
    }
}
