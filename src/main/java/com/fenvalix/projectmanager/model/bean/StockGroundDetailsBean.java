/*
 * Holds a single dump-site detail as a function list beside a body, whose dumpInfo carries the
 * site's text fields. The read path is getBody, then getDumpInfo, then a field getter, and any
 * level may be null when not filled.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StockGroundDetailsBean {

    /**
     * Function entries sit at the top level beside body, not inside it. Each entry holds only a
     * functionName.
     */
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
            /**
             * distance is a String, so numeric use needs a parse.
             */
            private String distance;
            private String createName;
            /**
             * createat and updateat are plain text; nothing here parses them into dates.
             */
            private String createat;
            private String updateName;
            private String updateat;

            public String getCode() {
                return code;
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

            public String getCreateName() {
                return createName;
            }

            public String getCreateat() {
                return createat;
            }

            public String getUpdateName() {
                return updateName;
            }

            public String getUpdateat() {
                return updateat;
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
