/*
 * Carries filter choices as plain mutable fields, three strings and a list of type strings, each
 * with a getter and a setter.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus: the search conditions chosen on a filter screen: name, time range "start~end", plan id and the checked types.
 */
public class ApproveConditionEvent {

    private String searchName;

    private String searchTime;

    private String searchId;

    /**
     * Starts as an empty ArrayList, so getTypeList returns a usable list until setTypeList
     * replaces it, possibly with null.
     */
    private List<String> typeList = new ArrayList<>();

    public ApproveConditionEvent() {
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this event's contents.
     */
    public List<String> getTypeList() {
        return typeList;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list show up here.
     */
    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }
}
