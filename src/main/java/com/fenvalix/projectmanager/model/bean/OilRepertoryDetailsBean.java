package com.fenvalix.projectmanager.model.bean;

public class OilRepertoryDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private OilBean oil;

        public OilBean getOil() {
            return oil;
        }

        public static class OilBean {

            private String code;
            private String name;
            private String materialModel;
            private String price;
            private String unit;
            private zz.M3866 validatestock;
            private zz.M3867 totalprice;
            private zz.M3868 instock;
            private zz.M3869 outstock;
            private zz.M3870 transferinstock;
            private zz.M3871 transferoutstock;
            private zz.M3872 virtualstock;
            private String supplier;
            private String projectName;
            private String billName;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getMaterialModel() {
                return materialModel;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public zz.M3866 getValidatestock() {
                return validatestock;
            }

            public zz.M3867 getTotalprice() {
                return totalprice;
            }

            public zz.M3868 getInstock() {
                return instock;
            }

            public zz.M3869 getOutstock() {
                return outstock;
            }

            public zz.M3870 getTransferinstock() {
                return transferinstock;
            }

            public zz.M3871 getTransferoutstock() {
                return transferoutstock;
            }

            public zz.M3872 getVirtualstock() {
                return virtualstock;
            }

            public String getSupplier() {
                return supplier;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getBillName() {
                return billName;
            }
        }
    }
}
