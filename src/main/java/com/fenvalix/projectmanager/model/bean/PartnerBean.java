package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PartnerBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private zz.M3699 id;
            private zz.M3700 webheadportrait;
            private zz.M3701 name;

            public zz.M3699 getId() {
                return id;
            }

            public zz.M3700 getWebheadportrait() {
                return webheadportrait;
            }

            public zz.M3701 getName() {
                return name;
            }
        }
    }
}
