package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GeneralFunctionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<FunctionsBean> functions;
        private zz.M930 function;

        public List<FunctionsBean> getFunctions() {
            return functions;
        }

        public zz.M930 getFunction() {
            return function;
        }

        public static class FunctionsBean {

            private zz.M2109 functionName;

            public zz.M2109 getFunctionName() {
                return functionName;
            }
        }
    }
}
