package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class HandInputMaterialListDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int count;
        private Collection<? extends QuoatMaterialsBean> quoatMaterials;

        public int getCount() {
            return count;
        }

        public Collection<? extends QuoatMaterialsBean> getQuoatMaterials() {
            return quoatMaterials;
        }

        public static class QuoatMaterialsBean {

            private String qrCode;
            private String name;
            private zz.M2423 specifications;
            private zz.M2424 suppliers;
            private zz.M2425 marketPrice;

            public String getQrCode() {
                return qrCode;
            }

            public String getName() {
                return name;
            }

            public zz.M2423 getSpecifications() {
                return specifications;
            }

            public zz.M2424 getSuppliers() {
                return suppliers;
            }

            public zz.M2425 getMarketPrice() {
                return marketPrice;
            }
        }
    }
}
