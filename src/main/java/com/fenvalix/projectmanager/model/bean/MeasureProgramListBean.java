package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MeasureProgramListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private zz.M2563 type;
            private int id;
            private int priceMasterId;
            private boolean leaderStatus;
            private String name;
            private zz.M2567 predictquantities;
            private String code;
            private zz.M2569 quantities;
            private String unit;

            public zz.M2563 getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public int getPriceMasterId() {
                return priceMasterId;
            }

            public boolean isLeaderStatus() {
                return leaderStatus;
            }

            public String getName() {
                return name;
            }

            public zz.M2567 getPredictquantities() {
                return predictquantities;
            }

            public String getCode() {
                return code;
            }

            public zz.M2569 getQuantities() {
                return quantities;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
