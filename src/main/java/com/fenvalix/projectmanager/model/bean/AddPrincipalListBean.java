/*
 * Wraps a list of DataBean entries, each an id, avatar and name plus a selection flag that, alone
 * among the fields, can change after the object is built.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddPrincipalListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Public and also reached through isSelect() and setSelect, so direct writes and setter
         * writes touch the same value; it starts false.
         */
        public boolean isSelect;
        private String id;
        private String avatar;
        private String name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
