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
            private zz.M2418 specifications;
            private zz.M2419 suppliers;
            private zz.M2420 marketPrice;

            public String getQrCode() {
                return qrCode;
            }

            public String getName() {
                return name;
            }

            public zz.M2418 getSpecifications() {
                return specifications;
            }

            public zz.M2419 getSuppliers() {
                return suppliers;
            }

            public zz.M2420 getMarketPrice() {
                return marketPrice;
            }
        }
    }
}
