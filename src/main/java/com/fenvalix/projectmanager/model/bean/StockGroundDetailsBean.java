package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StockGroundDetailsBean {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DumpInfoBean dumpInfo;

        public DumpInfoBean getDumpInfo() {
            return dumpInfo;
        }

        public static class DumpInfoBean {

            private String code;
            private String name;
            private String pilenum;
            private zz.M2407 distance;
            private zz.M3693 createName;
            private zz.M3694 createat;
            private zz.M3695 updateName;
            private zz.M3696 updateat;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getPilenum() {
                return pilenum;
            }

            public zz.M2407 getDistance() {
                return distance;
            }

            public zz.M3693 getCreateName() {
                return createName;
            }

            public zz.M3694 getCreateat() {
                return createat;
            }

            public zz.M3695 getUpdateName() {
                return updateName;
            }

            public zz.M3696 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4037 functionName;

        public zz.M4037 getFunctionName() {
            return functionName;
        }
    }
}
