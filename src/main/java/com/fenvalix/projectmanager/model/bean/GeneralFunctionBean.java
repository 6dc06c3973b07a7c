/*
 * Holds a list of entries, each pairing a function string with a list of FunctionsBean items that
 * carry one functionName each. Nothing here links the function string to the names in its list.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GeneralFunctionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<FunctionsBean> functions;
        private String function;

        public List<FunctionsBean> getFunctions() {
            return functions;
        }

        public String getFunction() {
            return function;
        }

        public static class FunctionsBean {

            private String functionName;

            public String getFunctionName() {
                return functionName;
            }
        }
    }
}
