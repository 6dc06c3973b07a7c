/*
 * Holds a list of run records under body.data. Each record pairs a runTime with the same reading
 * fields that SubSiteNewStateBean's newPoint carries. Values are read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SubSiteRunRecordListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String runTime;
            private String pointValue;
            /**
             * A primitive boolean, so it defaults to false when unset and a missing flag cannot be
             * told from a false one.
             */
            private boolean pointHeightOver;
            private String pointTwentyFour;
            private String pointSeventyTwo;
            private String pointWeek;
            /**
             * pointTotal and the other aggregates are strings kept per record; nothing here sums
             * them across the list.
             */
            private String pointTotal;

            public String getRunTime() {
                return runTime;
            }

            public String getPointValue() {
                return pointValue;
            }

            public boolean isPointHeightOver() {
                return pointHeightOver;
            }

            public String getPointTwentyFour() {
                return pointTwentyFour;
            }

            public String getPointSeventyTwo() {
                return pointSeventyTwo;
            }

            public String getPointWeek() {
                return pointWeek;
            }

            public String getPointTotal() {
                return pointTotal;
            }
        }
    }
}
