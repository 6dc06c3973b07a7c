package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AddPrincipalListBean {

    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public boolean isSelect;
        private zz.M1152 id;
        private boolean select;
        private String avatar;
        private String name;

        public zz.M1152 getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
