/*
 * Wraps a body holding a name, a department name and a list of fee types, each with a display name
 * and an int id.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeeTypeBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String departName;
        private List<FeeTypeListBean> feeTypeList;

        public String getName() {
            return name;
        }

        public String getDepartName() {
            return departName;
        }

        /**
         * Returns null, not an empty list, when no fee types were set, so callers iterating it
         * should check first.
         */
        public List<FeeTypeListBean> getFeeTypeList() {
            return feeTypeList;
        }

        public static class FeeTypeListBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
