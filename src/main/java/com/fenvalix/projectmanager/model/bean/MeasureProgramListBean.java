package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MeasureProgramListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private Collection<? extends RowsBean> rows;

        public Collection<? extends RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private zz.M2567 type;
            private int id;
            private int priceMasterId;
            private boolean leaderStatus;
            private String name;
            private zz.M2571 predictquantities;
            private String code;
            private zz.M2573 quantities;
            private String unit;

            public zz.M2567 getType() {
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

            public zz.M2571 getPredictquantities() {
                return predictquantities;
            }

            public String getCode() {
                return code;
            }

            public zz.M2573 getQuantities() {
                return quantities;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
