/*
 * Describes one fee-or-tax record with its url and a nested TaxFeesBean holding user, amount,
 * remark, time, creator and attachments. Every class in the tree implements Serializable, so the
 * whole object can go through Java serialization as one graph.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class FeeOrTaxDetailsBean implements Serializable {

    private TaxFeesBean taxFees;
    private String url;

    public TaxFeesBean getTaxFees() {
        return taxFees;
    }

    public String getUrl() {
        return url;
    }

    public static class TaxFeesBean implements Serializable {

        private int userId;
        private String name;
        /**
         * money is kept as text, so any arithmetic needs parsing first.
         */
        private String money;
        private String remark;
        private String time;
        private String createName;
        private List<AttachmentListBean> attachmentList;
        /**
         * A separate String field named getAttachmentList, unrelated to the attachmentList list
         * above; its getter is getGetAttachmentList.
         */
        private String getAttachmentList;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public String getCreateName() {
            return createName;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public String getGetAttachmentList() {
            return getAttachmentList;
        }

        public static class AttachmentListBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
