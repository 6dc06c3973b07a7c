package com.fenvalix.projectmanager.model.bean;

public class ManagerFeeProjectListBean {

    public static class ListBean {
    }
}
