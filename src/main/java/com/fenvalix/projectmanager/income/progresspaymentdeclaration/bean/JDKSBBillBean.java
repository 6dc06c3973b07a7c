/*
 * Holds the bills of one contract. ProgressPaymentDeclarationAddFragment.selectContractBillSuccess
 * copies each row's code, name, unit, quantities and unit price into a WGJSBillAddBean, and the
 * row's id becomes that bean's billId.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean;

import java.util.List;

public class JDKSBBillBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String code;
        private String billName;
        private String unit;
        /**
         * Contract quantity as text; the declared quantity is entered later on the form.
         */
        private String quantities;
        private String unitPrice;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getBillName() {
            return billName;
        }

        public String getUnit() {
            return unit;
        }

        public String getQuantities() {
            return quantities;
        }

        public String getUnitPrice() {
            return unitPrice;
        }
    }
}
