/*
 * Holds a newPoint record and a pointList under body. newPoint carries a pointValue, one boolean
 * and four aggregate strings. pointList holds runTime and pointValue pairs. Reads go through
 * getBody first, and each level is null when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SubSiteNewStateBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private NewPointBean newPoint;
        private List<PointListBean> pointList;

        public NewPointBean getNewPoint() {
            return newPoint;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public static class NewPointBean {

            private String pointValue;
            /**
             * pointHeightOver is a primitive boolean, so an absent value reads as false, the same
             * as an explicit false.
             */
            private boolean pointHeightOver;
            /**
             * These aggregate strings are held as given; nothing here derives them from pointList.
             */
            private String pointTwentyFour;
            private String pointSeventyTwo;
            private String pointWeek;
            private String pointTotal;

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

        /**
         * A history entry with runTime and pointValue both as text. The list keeps whatever order
         * it was stored in, since nothing here sorts it.
         */
        public static class PointListBean {

            private String runTime;
            private String pointValue;

            public String getRunTime() {
                return runTime;
            }

            public String getPointValue() {
                return pointValue;
            }
        }
    }
}
