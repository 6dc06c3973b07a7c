/*
 * Holds a page of dump-site rows with a total count, plus a top-level function list, reached
 * through getBody and getFunction. Unset lists read as null and total reads 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StockGroundListBean {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        /**
         * total is a separate int from dumpInfoList, so nothing ties it to the list's size.
         */
        private int total;
        private List<DumpInfoListBean> dumpInfoList;

        public int getTotal() {
            return total;
        }

        public List<DumpInfoListBean> getDumpInfoList() {
            return dumpInfoList;
        }

        public static class DumpInfoListBean {

            /**
             * The row id is an int, while the dumpInfo object in StockGroundDetailsBean has no id
             * field, only a String code.
             */
            private int id;
            private String name;
            private String pilenum;
            private String distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPilenum() {
                return pilenum;
            }

            public String getDistance() {
                return distance;
            }
        }
    }

    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
