package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DataManagerBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4122 functionName;

        public zz.M4122 getFunctionName() {
            return functionName;
        }
    }
}
