package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GeneralFunctionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<FunctionsBean> functions;
        private zz.M933 function;

        public List<FunctionsBean> getFunctions() {
            return functions;
        }

        public zz.M933 getFunction() {
            return function;
        }

        public static class FunctionsBean {

            private zz.M2107 functionName;

            public zz.M2107 getFunctionName() {
                return functionName;
            }
        }
    }
}
