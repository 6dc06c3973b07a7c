package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EquipmentStatisticsData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListsBean> lists;
        private int total;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }

        public static class ListsBean {

            private String industryTypeCode;
            private zz.M2747 materialInfoId;
            private String contractCode;
            private String name;
            private String code;
            private int id;
            private String materialmodel;
            private zz.M2819 complete;
            private zz.M2820 unitprice;
            private zz.M2821 totalprice;
            private zz.M2889 ftype;
            private String signeddate;
            private String billname;
            private String createName;

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public zz.M2747 getMaterialInfoId() {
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

            public zz.M2819 getComplete() {
                return complete;
            }

            public zz.M2820 getUnitprice() {
                return unitprice;
            }

            public zz.M2821 getTotalprice() {
                return totalprice;
            }

            public zz.M2889 getFtype() {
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
