/*
 * Collects a day, a tid, a uid, a pid, a checker and a list of DutyScoresBean.DataBean.SBean
 * entries, through setters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ScoreSaveBean {

    private String day;
    private String tid;
    private String uid;
    private String pid;
    private String checker;
    /**
     * The class has no getters, so these values leave the object only by reflection or
     * serialization.
     */
    private List<DutyScoresBean.DataBean.SBean> s;

    public void setDay(String day) {
        this.day = day;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setS(List<DutyScoresBean.DataBean.SBean> s) {
        this.s = s;
    }
}
