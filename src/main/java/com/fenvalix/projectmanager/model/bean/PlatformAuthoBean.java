package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PlatformAuthoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String functionName;
        private List<ListBean> list;
        private String url;

        public String getFunctionName() {
            return functionName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getUrl() {
            return url;
        }

        public static class ListBean {

            private String functionName;
            private List<ListBeanX> list;

            public String getFunctionName() {
                return functionName;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private zz.M4246 functionName;

                public zz.M4246 getFunctionName() {
                    return functionName;
                }
            }
        }
    }
}
