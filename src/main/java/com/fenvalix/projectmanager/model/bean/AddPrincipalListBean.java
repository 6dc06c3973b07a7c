package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddPrincipalListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public boolean isSelect;
        private String id;
        private boolean select;
        private String avatar;
        private String name;

        public String getId() {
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
