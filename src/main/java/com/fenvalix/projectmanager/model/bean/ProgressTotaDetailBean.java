/*
 * One plan's name and remark with a list of bill lines, each carrying billName, unit, unitPrice
 * and quantities as text.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ProgressTotaDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String planName;
        private String planRemark;
        private List<TotalProgressBillBean> totalProgressBill;

        public String getPlanName() {
            return planName;
        }

        public String getPlanRemark() {
            return planRemark;
        }

        public List<TotalProgressBillBean> getTotalProgressBill() {
            return totalProgressBill;
        }

        public static class TotalProgressBillBean {

            private String billName;
            private String unit;
            /**
             * unitPrice and quantities are both text, so multiplying them needs both parsed: "3.5"
             * and "4" give 3.5 times 4.0, which is 14.0, and a null value makes Double.parseDouble
             * throw.
             */
            private String unitPrice;
            private String quantities;

            public String getBillName() {
                return billName;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getQuantities() {
                return quantities;
            }
        }
    }
}
