/*
 * Holds a body with an integer count and a list of name and id string pairs. count is a separate
 * field, so it can differ from the list's size, and both body and the list can be null.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class HandInputMaterialListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int count;
        private List<QuoatMaterialTypesBean> quoatMaterialTypes;

        public int getCount() {
            return count;
        }

        public List<QuoatMaterialTypesBean> getQuoatMaterialTypes() {
            return quoatMaterialTypes;
        }

        public static class QuoatMaterialTypesBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
