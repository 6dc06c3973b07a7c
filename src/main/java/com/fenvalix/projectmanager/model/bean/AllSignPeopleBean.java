package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AllSignPeopleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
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
