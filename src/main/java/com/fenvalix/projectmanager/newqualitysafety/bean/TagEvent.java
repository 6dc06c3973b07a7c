/*
 * Holds three pairs of strings, each a raw value with a "Show" counterpart: question level,
 * question type and checked type. The class has only getters and setters, so every field starts as
 * null and any string is accepted. Because it implements Serializable, it can travel wherever a
 * Serializable object is accepted, such as an Intent or Bundle extra.
 */
package com.fenvalix.projectmanager.newqualitysafety.bean;

import java.io.Serializable;

public class TagEvent implements Serializable {
    /**
     * Each "Show" field pairs with the raw field declared beside it. The code does not link them,
     * so keeping them consistent is up to the caller.
     */
    private String questionLevel,questionLevelShow;
    private String questionType,questionTypeShow;
    private String checkedType,checkedTypeShow;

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

    public String getQuestionLevelShow() {
        return questionLevelShow;
    }

    public void setQuestionLevelShow(String questionLevelShow) {
        this.questionLevelShow = questionLevelShow;
    }

    public String getQuestionTypeShow() {
        return questionTypeShow;
    }

    public void setQuestionTypeShow(String questionTypeShow) {
        this.questionTypeShow = questionTypeShow;
    }

    public String getCheckedTypeShow() {
        return checkedTypeShow;
    }

    public void setCheckedTypeShow(String checkedTypeShow) {
        this.checkedTypeShow = checkedTypeShow;
    }
}
