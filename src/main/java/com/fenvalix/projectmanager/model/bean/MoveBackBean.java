/*
 * Holds a single moveBack string, null until setMoveBack is called.
 */
package com.fenvalix.projectmanager.model.bean;

public class MoveBackBean {

    private String moveBack;

    public String getMoveBack() {
        return moveBack;
    }

    public void setMoveBack(String moveBack) {
        this.moveBack = moveBack;
    }
}
