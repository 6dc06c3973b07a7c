/*
 * Fixed-colour PColumn: it only passes a blue colour to the base class, which does all the
 * drawing.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 实际利润的柱子。
 */
public class PColumnBlue extends PColumn {

    public PColumnBlue(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#42A5F5"));
    }
}
