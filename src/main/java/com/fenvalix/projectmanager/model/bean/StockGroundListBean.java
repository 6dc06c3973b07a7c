package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;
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
        private Collection<? extends DumpInfoListBean> dumpInfoList;

        public int getTotal() {
            return total;
        }

        public Collection<? extends DumpInfoListBean> getDumpInfoList() {
            return dumpInfoList;
        }

        public static class DumpInfoListBean {

            private int id;
            private String name;
            private zz.M2373 pilenum;
            private zz.M2374 distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public zz.M2373 getPilenum() {
                return pilenum;
            }

            public zz.M2374 getDistance() {
                return distance;
            }
        }
    }

    public static class FunctionBean {

        private zz.M1121 functionName;

        public zz.M1121 getFunctionName() {
            return functionName;
        }
    }
}
