/*
 * Same shape as the material type listing, but each item carries a QR code, name, specifications,
 * suppliers and market price, all as strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HandInputMaterialListDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int count;
        private List<QuoatMaterialsBean> quoatMaterials;

        public int getCount() {
            return count;
        }

        public List<QuoatMaterialsBean> getQuoatMaterials() {
            return quoatMaterials;
        }

        public static class QuoatMaterialsBean {

            private String qrCode;
            private String name;
            private String specifications;
            private String suppliers;
            /**
             * Held as text, so totals need parsing first: new BigDecimal("12.50") gives 12.50,
             * while a null or non-numeric value throws.
             */
            private String marketPrice;

            public String getQrCode() {
                return qrCode;
            }

            public String getName() {
                return name;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getSuppliers() {
                return suppliers;
            }

            public String getMarketPrice() {
                return marketPrice;
            }
        }
    }
}
