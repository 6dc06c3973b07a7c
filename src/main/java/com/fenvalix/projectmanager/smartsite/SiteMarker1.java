/*
 * Chart marker popup for the touched point that shows its x-axis label as the time and the
 * matching value under a series name. It places itself so it stays beside the point. The type
 * string picks which of two layout rows is filled and which is hidden.
 */
package com.fenvalix.projectmanager.smartsite;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenvalix.projectmanager.R;

import java.util.List;

public class SiteMarker1 extends MarkerView {
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_name1;
    private TextView tv_name2;
    private TextView tv_time;
    private String type;
    private String name;
    private Context mContext;
    private List<Float> list1;//实时监控数据
    private List<String> list;//x轴数据
    /**
     * Index of the last touched entry, set in refreshContent and read by getOffset, so
     * refreshContent must run first.
     */
    private int position = 0;
    private LinearLayout ll_parent1;
    private LinearLayout ll_parent2;

    public SiteMarker1(Context context, String type, List<String> list, List<Float> list1, String name) {
        super(context, R.layout.layout_site_marker_view1);
        this.type = type;
        this.mContext = context;
        this.list1 = list1;
        this.list = list;
        this.name = name;
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_parent1 = (LinearLayout) findViewById(R.id.ll_parent1);
        ll_parent2 = (LinearLayout) findViewById(R.id.ll_parent2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's x value is used as an index into both list and list1, so it must be a whole
        // number below both sizes; for example, x = 3.0 reads the fourth label and value.
        position = (int) e.getX();
        // Types ending in 1 fill the first row and hide the second, types ending in 2 do the
        // reverse, and any other type leaves the views unchanged.
        if (type.equals("地表GPS监测1")) {
            ll_parent2.setVisibility(View.GONE);
            tv_time.setText(list.get(position));
            tv_name1.setText(name);
            tv_text1.setText(list1.get(position) + "");
        } else if (type.equals("地表GPS监测2")) {
            ll_parent1.setVisibility(View.GONE);
            tv_time.setText(list.get(position));
            tv_name2.setText(name);
            tv_text2.setText(list1.get(position) + "");
        } else if (type.equals("地表沉降监测1")) {
            ll_parent2.setVisibility(View.GONE);
            tv_time.setText(list.get(position));
            tv_name1.setText(name);
            tv_text1.setText(list1.get(position) + "");
        } else if (type.equals("地表沉降监测2")) {
            ll_parent1.setVisibility(View.GONE);
            tv_time.setText(list.get(position));
            tv_name2.setText(name);
            tv_text2.setText(list1.get(position) + "");
        }
        super.refreshContent(e, highlight);
    }

    /**
     * 对坐标的偏移量
     */
    @Override
    public MPPointF getOffset() {
        //偏移量为方框左上角相对于选中点的距离
        if (position == list1.size() - 1) {
            // On the last point the popup sits left of the point, with its right edge 20 px past
            // it; for example, width 200 gives x -180.
            return new MPPointF(-getWidth() + 20, -getHeight() - 10);
        } else if (position == 0) {
            // On the first point most of the popup lies to the right of the point, e.g. x -20 for
            // width 200.
            return new MPPointF(-getWidth() / 10, -getHeight() - 10);
        } else {
            // Elsewhere the popup is centred, e.g. x -100 for width 200; in every case y puts its
            // bottom 10 px above the point.
            return new MPPointF(-getWidth() / 2, -getHeight() - 10);
        }

    }

}
