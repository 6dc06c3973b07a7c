package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class HandInputMaterialListBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int count;
        private Collection<? extends QuoatMaterialTypesBean> quoatMaterialTypes;

        public int getCount() {
            return count;
        }

        public Collection<? extends QuoatMaterialTypesBean> getQuoatMaterialTypes() {
            return quoatMaterialTypes;
        }

        public static class QuoatMaterialTypesBean {

            private zz.M2255 name;
            private zz.M2256 id;

            public zz.M2255 getName() {
                return name;
            }

            public zz.M2256 getId() {
                return id;
            }
        }
    }
}
