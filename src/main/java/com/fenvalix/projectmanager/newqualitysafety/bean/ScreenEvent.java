/*
 * Mutable holder with a no-argument constructor and a getter and setter per field; nothing is
 * validated or derived from other fields. Any string left unset stays null and an unset provideId
 * stays 0, so those are the values a receiver sees for any filter the sender did not fill.
 */
package com.fenvalix.projectmanager.newqualitysafety.bean;

/**
 * EventBus: the filter of the quality and safety check list; each selection is a comma-separated list of checked indexes.
 */
public class ScreenEvent {

    /**
     * provideId and provideName describe one choice together, but each setter changes only its own
     * field, so the sender must set both.
     */
    private int provideId;

    private String provideName;

    private String state;

    private String questionLevel;

    private String questionType;

    private String checkedType;

    private String listFlag;

    /**
     * The start and end times are free strings; this class checks neither their format nor that
     * the start comes before the end.
     */
    private String searchStartTime;

    private String searchEndTime;

    /**
     * Empty constructor so the sender can fill the fields one by one; it sets nothing itself.
     */
    public ScreenEvent() {
    }

    public int getProvideId() {
        return provideId;
    }

    public void setProvideId(int provideId) {
        this.provideId = provideId;
    }

    public String getProvideName() {
        return provideName;
    }

    public void setProvideName(String provideName) {
        this.provideName = provideName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getQuestionLevel() {
        return questionLevel;
    }

    public void setQuestionLevel(String questionLevel) {
        this.questionLevel = questionLevel;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getCheckedType() {
        return checkedType;
    }

    public void setCheckedType(String checkedType) {
        this.checkedType = checkedType;
    }

    public String getListFlag() {
        return listFlag;
    }

    public void setListFlag(String listFlag) {
        this.listFlag = listFlag;
    }

    public String getSearchStartTime() {
        return searchStartTime;
    }

    public void setSearchStartTime(String searchStartTime) {
        this.searchStartTime = searchStartTime;
    }

    public String getSearchEndTime() {
        return searchEndTime;
    }

    public void setSearchEndTime(String searchEndTime) {
        this.searchEndTime = searchEndTime;
    }
}
