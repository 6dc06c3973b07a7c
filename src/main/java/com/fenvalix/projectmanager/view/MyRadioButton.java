/*
 * Bottom-navigation RadioButton that adds no behaviour: each constructor only passes its arguments
 * to the matching RadioButton constructor, so it inflates like a plain RadioButton.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航的单选按钮。
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
