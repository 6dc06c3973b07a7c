package com.fenvalix.projectmanager.model.bean;

public class WorkAmountDetailBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private EngineerSignedBean engineerSigned;

        public EngineerSignedBean getEngineerSigned() {
            return engineerSigned;
        }

        public static class EngineerSignedBean {
        }
    }
}
