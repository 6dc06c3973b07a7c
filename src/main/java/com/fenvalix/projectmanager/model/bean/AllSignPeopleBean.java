package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class AllSignPeopleBean {

    private Collection<? extends ListBean> list;

    public Collection<? extends ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String webHeadPortrait;
        private boolean select;
        public boolean isSelect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
