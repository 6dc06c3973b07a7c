/*
 * Pairs a list of function names with a body whose memberModel is held as a single string rather
 * than as nested objects.
 */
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

        private String functionName;

        public String getFunctionName() {
            return functionName;
        }
    }

    public static class BodyBean {

        private String memberModel;

        public String getMemberModel() {
            return memberModel;
        }
    }
}
