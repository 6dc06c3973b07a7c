package com.fenvalix.projectmanager.model.bean;

public class WeekTimeBean {

    private String time;

    public String getTime() {
        return time;
    }
}
