/*
 * Fixed-colour PColumn: it only passes a pink colour to the base class, which does all the
 * drawing.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 中标利润的柱子。
 */
public class PColumnPink extends PColumn {

    public PColumnPink(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#FF80AB"));
    }
}
