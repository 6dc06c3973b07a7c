/*
 * Fixed-colour PColumn: it only passes a yellow colour to the base class, which does all the
 * drawing.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 计划利润的柱子。
 */
public class PColumnYellow extends PColumn {

    public PColumnYellow(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#FFCA28"));
    }
}
