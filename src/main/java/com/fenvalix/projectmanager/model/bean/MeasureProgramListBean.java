/*
 * Holds a reply whose body carries a list of rows, each row giving type, ids, a leader flag, name,
 * code, unit and two quantity strings. Reach the rows with getBody().getRows(), checking for null
 * at both steps.
 */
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

            private String type;
            private int id;
            private int priceMasterId;
            /**
             * A primitive boolean read through isLeaderStatus; an absent value reads as false, the
             * same as an explicit false.
             */
            private boolean leaderStatus;
            private String name;
            /**
             * predictquantities and quantities are both strings; comparing them needs parsing
             * first, and either may be null.
             */
            private String predictquantities;
            private String code;
            private String quantities;
            private String unit;

            public String getType() {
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

            public String getPredictquantities() {
                return predictquantities;
            }

            public String getCode() {
                return code;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
