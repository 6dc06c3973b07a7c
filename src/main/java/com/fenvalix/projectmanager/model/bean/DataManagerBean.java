package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DataManagerBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private zz.M4094 functionName;

        public zz.M4094 getFunctionName() {
            return functionName;
        }
    }
}
