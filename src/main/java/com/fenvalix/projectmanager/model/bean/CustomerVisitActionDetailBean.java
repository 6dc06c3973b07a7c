/*
 * Wraps one visit record under body: string fields for date, names, address and remark, a list of
 * image URL strings, and two int ids. Nothing in the class assigns these, so they keep their
 * defaults unless set reflectively.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class CustomerVisitActionDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String signedDate;
        private String customerName;
        private String customerContactName;
        private String signedAddress;
        private String remark;
        /**
         * Defaults to null rather than to an empty list, so iterating it needs a null check first.
         */
        private List<String> imageUrls;
        /**
         * Both ids are primitive ints, so an id that was never set reads 0 and cannot be told
         * apart from a real id of 0.
         */
        private int customerId;
        private int customerContactId;

        public String getSignedDate() {
            return signedDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerContactName() {
            return customerContactName;
        }

        public String getSignedAddress() {
            return signedAddress;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public int getCustomerId() {
            return customerId;
        }

        public int getCustomerContactId() {
            return customerContactId;
        }
    }
}
