package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BargainDocumentBean {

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
            private zz.M2960 formworksize;
            private zz.M2961 formworkextends;
            private zz.M2962 createName;

            public String getFormworkurl() {
                return formworkurl;
            }

            public String getFormworkname() {
                return formworkname;
            }

            public zz.M2960 getFormworksize() {
                return formworksize;
            }

            public zz.M2961 getFormworkextends() {
                return formworkextends;
            }

            public zz.M2962 getCreateName() {
                return createName;
            }
        }
    }
}
