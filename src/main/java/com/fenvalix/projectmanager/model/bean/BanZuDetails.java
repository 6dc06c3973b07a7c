package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BanZuDetails {

    private List<FunctionBean> function;
    private BodyBean body;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class FunctionBean {

        private zz.M2284 functionName;

        public zz.M2284 getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private zz.M2283 memberModel;

        public zz.M2283 getMemberModel() {
            return memberModel;
        }
    }
}
