/*
 * Carries one record with a name and a remark, nested as body then unitSetVo, alongside a list of
 * function names. Reading the name takes getBody().getUnitSetVo().getName(), and either level can
 * be null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DanweiDetails {

    private BodyBean body;
    private List<FunctionBean> function;

    public BodyBean getBody() {
        return body;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class BodyBean {

        private UnitSetVoBean unitSetVo;

        public UnitSetVoBean getUnitSetVo() {
            return unitSetVo;
        }

        public static class UnitSetVoBean {

            private String name;
            private String remark;

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    /**
     * Has the same shape as DanweiData.FunctionBean but is a distinct type, so instances of the
     * two cannot be passed for one another.
     */
    public static class FunctionBean {

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }
}
