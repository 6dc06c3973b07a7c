package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the search text of the stock totals screen.
 */
public class SearchNameEventBean {

    private String searchName;

    public SearchNameEventBean(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
