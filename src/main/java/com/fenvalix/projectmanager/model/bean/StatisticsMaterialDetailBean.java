package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsMaterialDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M1930 materialModel;
        private String name;
        private String projectName;
        private String searchStartTime;
        private String searchEndTime;
        private String unit;
        private zz.M1936 quantity;
        private zz.M1937 totalPrice;
        private List<zz.M3942> itemBillNameList;
        private List<ChildrenBean> children;

        public zz.M1930 getMaterialModel() {
            return materialModel;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getSearchStartTime() {
            return searchStartTime;
        }

        public String getSearchEndTime() {
            return searchEndTime;
        }

        public String getUnit() {
            return unit;
        }

        public zz.M1936 getQuantity() {
            return quantity;
        }

        public zz.M1937 getTotalPrice() {
            return totalPrice;
        }

        public List<zz.M3942> getItemBillNameList() {
            return itemBillNameList;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String name;
            private int quantity;
            private int unit;
            private String totalPrice;

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getUnit() {
                return unit;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
