/*
 * An edit text that collapses to a single line by default and can expand to fit its content. A
 * pre-draw listener keeps the latest line count that expanding relies on.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

public class ExpandableEditText extends AppCompatEditText{
    private ExpandableEditText mExpandableTextView;
    //收起时显示的最大行数
    private final int MAX = 1;
    //保存TextView展开时的行数
    private int lines;
    //保存TextView展开的状态
    private boolean expandablestatus = false;

    public ExpandableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mExpandableTextView = this;
        init();
    }

    private void init() {

        ViewTreeObserver mViewTreeObserver = getViewTreeObserver();

        mViewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw, so lines follows the current layout; returning true lets
                // the draw go ahead.
                lines = mExpandableTextView.getLineCount();

                return true;
            }
        });


        //收起状态
        setExpandable(false);

    }

    //设置收起和展开状态
    public void setExpandable(boolean isExpand) {

        if(isExpand) {
            // Allows one line more than the last count. Before the first draw lines is 0, so
            // expanding then allows just 1 line.
            setMaxLines(lines + 1);
        }
        else {
            setMaxLines(MAX);
        }

        expandablestatus = isExpand;
    }

    public boolean getExpandablestatus() {
        return expandablestatus;
    }

}
