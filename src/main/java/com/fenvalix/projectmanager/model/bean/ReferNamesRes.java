package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ReferNamesRes {

    private BodyBean body;
    private String statusCode;

    public BodyBean getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class BodyBean {

        private List<PersonalInfosBean> personalInfos;

        public List<PersonalInfosBean> getPersonalInfos() {
            return personalInfos;
        }

        public static class PersonalInfosBean {

            private zz.M2028 id;
            private zz.M2029 webheadportrait;
            private zz.M2030 name;

            public zz.M2028 getId() {
                return id;
            }

            public zz.M2029 getWebheadportrait() {
                return webheadportrait;
            }

            public zz.M2030 getName() {
                return name;
            }
        }
    }
}
