package com.fenvalix.projectmanager.view.calendar.bean;

public class DateBean {

    private zz.M451 solar;

    public zz.M451 getSolar() {
        return solar;
    }
}
