package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialBargainDocumentBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String formworkurl;
            private String formworkname;
            private zz.M2967 formworksize;
            private zz.M2968 formworkextends;
            private zz.M2969 createName;

            public String getFormworkurl() {
                return formworkurl;
            }

            public String getFormworkname() {
                return formworkname;
            }

            public zz.M2967 getFormworksize() {
                return formworksize;
            }

            public zz.M2968 getFormworkextends() {
                return formworkextends;
            }

            public zz.M2969 getCreateName() {
                return createName;
            }
        }
    }
}
