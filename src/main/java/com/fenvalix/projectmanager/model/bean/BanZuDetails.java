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

        private zz.M2279 functionName;

        public zz.M2279 getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private zz.M2278 memberModel;

        public zz.M2278 getMemberModel() {
            return memberModel;
        }
    }
}
