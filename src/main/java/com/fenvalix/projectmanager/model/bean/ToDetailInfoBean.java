/*
 * Mutable holder for an int id, a department string and a user name.
 */
package com.fenvalix.projectmanager.model.bean;

public class ToDetailInfoBean {

    /**
     * Starts at 0 until setId is called.
     */
    private int id;
    private String depart;
    private String userName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
