/*
 * One picker entry: the text PickerScrollView draws and an id string kept beside it, both set at
 * construction.
 */
package com.fenvalix.projectmanager.widget;

/**
 * PickerScrollView 的一项：显示的文字和它的 id。
 */
public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
