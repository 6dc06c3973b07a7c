/*
 * Carries a search-name string that the constructor sets and getSearchName reads back unchanged,
 * null included.
 */
package com.fenvalix.projectmanager.model.bean;

public class QRCodeManagerSearchNameEvent {

    private String searchName;

    public QRCodeManagerSearchNameEvent(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(boolean needRefresh) {
        this.searchName = searchName;
    }
}
