package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class MaterialBargainDocumentBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private Collection<? extends ListBean> list;

        public int getTotal() {
            return total;
        }

        public Collection<? extends ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String formworkurl;
            private String formworkname;
            private zz.M2970 formworksize;
            private zz.M2971 formworkextends;
            private zz.M2972 createName;

            public String getFormworkurl() {
                return formworkurl;
            }

            public String getFormworkname() {
                return formworkname;
            }

            public zz.M2970 getFormworksize() {
                return formworksize;
            }

            public zz.M2971 getFormworkextends() {
                return formworkextends;
            }

            public zz.M2972 getCreateName() {
                return createName;
            }
        }
    }
}
