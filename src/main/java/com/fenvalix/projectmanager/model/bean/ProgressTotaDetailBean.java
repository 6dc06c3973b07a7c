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
            private zz.M2717 unitPrice;
            private zz.M2718 quantities;

            public String getBillName() {
                return billName;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M2717 getUnitPrice() {
                return unitPrice;
            }

            public zz.M2718 getQuantities() {
                return quantities;
            }
        }
    }
}
