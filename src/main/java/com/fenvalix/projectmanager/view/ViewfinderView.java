/*
 * Scanner viewfinder under this package's name; it only forwards the XML constructor to FinderView
 * and adds nothing.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvalix.projectmanager.widget.FinderView;

/**
 * 扫码取景框，同 FinderView。
 */
public class ViewfinderView extends FinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
