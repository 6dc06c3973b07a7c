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

        private int total;
        private List<DumpInfoListBean> dumpInfoList;

        public int getTotal() {
            return total;
        }

        public List<DumpInfoListBean> getDumpInfoList() {
            return dumpInfoList;
        }

        public static class DumpInfoListBean {

            private int id;
            private String name;
            private zz.M2368 pilenum;
            private zz.M2369 distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M2368 getPilenum() {
                return pilenum;
            }

            public zz.M2369 getDistance() {
                return distance;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1124 functionName;

        public zz.M1124 getFunctionName() {
            return functionName;
        }
    }
}
