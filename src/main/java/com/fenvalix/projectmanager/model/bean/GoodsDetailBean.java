/*
 * Holds the detail of a goods request: a disAgree string beside a body with request id, applicant,
 * state, department, purpose, advice, remark, delivery time, an isShowApproval int, a list of
 * goods lines and a list of attachments. Each goods line has a name, unit, size and BigDecimal
 * number and unit price. Each attachment carries only its url.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class GoodsDetailBean {

    private String disAgree;
    private BodyBean body;

    public String getDisAgree() {
        return disAgree;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private int applicantId;
        private String applicantName;
        private String state;
        private int departId;
        private String departName;
        private String purpose;
        private String advice;
        private List<GoodsDetailsListBean> goodsDetailsList;
        private List<GoodsAttachmentListBean> goodsAttachmentList;
        private String remark;
        /**
         * An int, not a boolean; it reads 0 when unset, and any meaning of its values lies with
         * the code that reads it.
         */
        private int isShowApproval;
        private String deliveryTime;

        public String getId() {
            return id;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getState() {
            return state;
        }

        public int getDepartId() {
            return departId;
        }

        public String getDepartName() {
            return departName;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getAdvice() {
            return advice;
        }

        public List<GoodsDetailsListBean> getGoodsDetailsList() {
            return goodsDetailsList;
        }

        public List<GoodsAttachmentListBean> getGoodsAttachmentList() {
            return goodsAttachmentList;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsShowApproval() {
            return isShowApproval;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public static class GoodsDetailsListBean {

            private String name;
            /**
             * BigDecimal keeps decimal amounts exact, so 0.1 stays 0.1 rather than the nearby
             * binary value a double would hold; it is null, not zero, when unset.
             */
            private BigDecimal number;
            private String unit;
            private String size;
            /**
             * Also a BigDecimal and null when unset. For example, number 3 and unitPrice 2.50
             * multiply exactly to 7.50 with BigDecimal.multiply, which keeps the two decimal
             * places.
             */
            private BigDecimal unitPrice;

            public String getName() {
                return name;
            }

            public BigDecimal getNumber() {
                return number;
            }

            public String getUnit() {
                return unit;
            }

            public String getSize() {
                return size;
            }

            public BigDecimal getUnitPrice() {
                return unitPrice;
            }
        }

        public static class GoodsAttachmentListBean {

            private String attachmentUrl;

            public String getAttachmentUrl() {
                return attachmentUrl;
            }
        }
    }
}
