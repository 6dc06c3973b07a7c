/*
 * Carries a statusCode and msg pair, a body with a list of id/name entries plus an int total, and
 * a list of function names. All of it is read-only through getters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DanweiData {

    /**
     * A String, so comparing it with an expected code needs equals rather than ==.
     */
    private String statusCode;
    private String msg;
    private BodyBean body;
    private List<FunctionBean> function;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private List<UnitSetVosBean> unitSetVos;
        /**
         * Stored on its own and not computed from unitSetVos, so it can differ from the list's
         * size, for example total 37 with 10 entries in the list.
         */
        private int total;

        public List<UnitSetVosBean> getUnitSetVos() {
            return unitSetVos;
        }

        public int getTotal() {
            return total;
        }

        public static class UnitSetVosBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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
