package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class EquipmentStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends ListsBean> lists;
        private int total;

        public Collection<? extends ListsBean> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }

        public static class ListsBean {

            private String industryTypeCode;
            private zz.M2751 materialInfoId;
            private String contractCode;
            private String name;
            private String code;
            private int id;
            private String materialmodel;
            private zz.M2822 complete;
            private zz.M2823 unitprice;
            private zz.M2824 totalprice;
            private zz.M2892 ftype;
            private String signeddate;
            private String billname;
            private String createName;

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public zz.M2751 getMaterialInfoId() {
                return materialInfoId;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getMaterialmodel() {
                return materialmodel;
            }

            public zz.M2822 getComplete() {
                return complete;
            }

            public zz.M2823 getUnitprice() {
                return unitprice;
            }

            public zz.M2824 getTotalprice() {
                return totalprice;
            }

            public zz.M2892 getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillname() {
                return billname;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
