package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class DepartmentTreeBean {

    private List<DepartListBean> departList;
    private List<UserListBean> userList;

    public List<DepartListBean> getDepartList() {
        return departList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class DepartListBean {

        private boolean select;
        private int id;
        private String name;
        private int orderId;
        private String color;
        private String chinese;
        private int parentid;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getColor() {
            return color;
        }

        public String getChinese() {
            return chinese;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
    }

    public static class UserListBean {

        private String departName;
        private int id;
        private String name;
        private int isHead;
        private String webHeadPortrait;

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsHead() {
            return isHead;
        }

        public String getWebHeadPortrait() {
            return webHeadPortrait;
        }
    }
}
