/*
 * Chart marker that shows the highlighted entry as a day number and a cost in ten-thousands of
 * yuan, placed centred just above the point.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenvalix.projectmanager.R;

public class Markerview extends MarkerView {

    private TextView tv_text;

    private int position;

    public Markerview(Context context) {
        super(context, R.layout.layout_marker_view);

        tv_text = (TextView) findViewById(R.id.tv_text);


    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        position = (int) e.getX();
        // The x index is zero-based, hence the +1, and y is divided by 10000 and shown to two
        // decimals; for example, x 4 and y 123456 give 5日成本:12.35万元.
        tv_text.setText(position + 1 + "日成本:" + String.format("%.2f", e.getY() / 10000) + "万元");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Shifting left by half the width centres the marker, and lifting it by its height plus 10
        // px puts it above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
