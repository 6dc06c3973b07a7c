package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class EmployeeListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        public boolean isSelect;
        private int id;
        private boolean select;
        private String name;
        private String webHeadPortrait;

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }
    }
}
