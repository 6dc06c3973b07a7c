/*
 * Switches a text view between one visible line and its measured line count. A pre-draw listener
 * stores getLineCount() before every draw, and setExpandable sets the line limit from that stored
 * value.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

/**
 * TextView that shows one line when collapsed and its whole text when expanded.
 */
public class ExpandableTextView extends AppCompatTextView {
    //收起时显示的最大行数
    private final int MAX = 1;
    //保存TextView展开时的行数
    private int lines;
    //保存TextView展开的状态
    private boolean expandablestatus = false;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                lines = getLineCount();
                return true;
            }
        });
        //收起状态
        setExpandable(false);
    }

    //设置收起和展开状态
    public void setExpandable(boolean isExpand) {
        if (isExpand) {
            // Uses the count from the last pre-draw, at least 1, plus one: 3 recorded lines give a
            // limit of 4, and before any draw lines is 0, which gives 2.
            setMaxLines(Math.max(lines, 1) + 1);
        } else {
            setMaxLines(MAX);
        }
        expandablestatus = isExpand;
    }

    public boolean getExpandablestatus() {
        return expandablestatus;
    }
}
