/*
 * A three-level tree of named functions: each top entry has a functionName, a url and a list of
 * children, each child its own functionName and list, and each grandchild only a functionName.
 * Walking it takes three nested loops, each with a null check on its list.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.ArrayList;
import java.util.List;

public class PlatformAuthoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String functionName;
        /**
         * Typed as ArrayList rather than List, so only an ArrayList can be held here.
         */
        private ArrayList<ListBean> list;
        private String url;

        public String getFunctionName() {
            return functionName;
        }

        public ArrayList<ListBean> getList() {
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

                private String functionName;

                public String getFunctionName() {
                    return functionName;
                }
            }
        }
    }
}
