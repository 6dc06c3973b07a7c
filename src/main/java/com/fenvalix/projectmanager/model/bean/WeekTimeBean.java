/*
 * Holds one time string, fixed by the constructor since there is no setter.
 */
package com.fenvalix.projectmanager.model.bean;

public class WeekTimeBean {

    private String time;

    public WeekTimeBean(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
