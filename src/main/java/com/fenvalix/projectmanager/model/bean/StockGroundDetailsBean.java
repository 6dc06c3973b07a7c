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
            private zz.M2402 distance;
            private zz.M3690 createName;
            private zz.M3691 createat;
            private zz.M3692 updateName;
            private zz.M3693 updateat;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getPilenum() {
                return pilenum;
            }

            public zz.M2402 getDistance() {
                return distance;
            }

            public zz.M3690 getCreateName() {
                return createName;
            }

            public zz.M3691 getCreateat() {
                return createat;
            }

            public zz.M3692 getUpdateName() {
                return updateName;
            }

            public zz.M3693 getUpdateat() {
                return updateat;
            }
        }
    }

    public static class FunctionBean {

        private zz.M4009 functionName;

        public zz.M4009 getFunctionName() {
            return functionName;
        }
    }
}
