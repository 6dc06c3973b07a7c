/*
 * Fills a chart marker popup when a point is highlighted. refreshContent turns the entry's x value
 * into an index into two parallel lists: xData holds the labels and list holds the values. It
 * writes one or two text lines, worded for the chart type given to the constructor. It stores that
 * index in position, and getOffset later reads it to keep the popup inside the chart at the first
 * and last points.
 */
package com.fenvalix.projectmanager.smartsite;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenvalix.projectmanager.R;

import java.util.ArrayList;
import java.util.List;

public class SiteMarkerview extends MarkerView {

    /**
     * tv_time shows the label line; for single-line types it shows the whole value text and
     * tv_text is hidden.
     */
    private TextView tv_time,tv_text;
    private String type;
    private ArrayList<String> xData;
    /**
     * Index of the last highlighted entry; refreshContent writes it and getOffset reads it, so
     * refreshContent must run first.
     */
    private int position;
    private List<Float> list;
    private Context mContext;
    /**
     * xData and list are read at the same index, so each x that can be highlighted needs an
     * element in list and, for label types, in xData.
     */
    public SiteMarkerview(Context context, String type, ArrayList<String> xData, List<Float> list) {
        super(context, R.layout.layout_site_marker_view);
        this.type = type;
        this.xData = xData;
        this.list = list;
        mContext =context;
        tv_text= (TextView) findViewById(R.id.tv_text);
        tv_time= (TextView) findViewById(R.id.tv_time);
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an int: an entry at x = 3.0 reads xData.get(3) and
        // list.get(3), and an index past either list throws.
        position = (int)e.getX();
        if(type.equals("PM2.5")){
            tv_time.setText(xData.get(position)+"时："); //设置你需要展示的数据内容
            tv_text.setText("PM2.5:" + String.valueOf(list.get(position)) + "μg/m3");
        }else if(type.equals("风速")){
            tv_time.setText(xData.get(position) + "时：");
            tv_text.setText("风速:" + String.valueOf(list.get(position)) + "m/s");
        }else if(type.equals("温度")){
            tv_time.setText(xData.get(position) + "时：");
            tv_text.setText("温度:" + String.valueOf(list.get(position)) + "℃");
        }else if(type.equals("噪声")){
            tv_time.setText(xData.get(position) + "时：");
            tv_text.setText("噪声:" + String.valueOf(list.get(position)) + "db");
        }else if (type.equals("油料记录")){
            tv_time.setText("用油：" + String.valueOf(list.get(position) ) + "L");
            tv_text.setVisibility(View.GONE);
        }else if (type.equals("近七日用量")){
            // The cast drops the fraction, so a stored 12.8 is shown as 12.
            float  temp = list.get(position);
            tv_time.setText("用量：" + ((int)temp));
            tv_text.setVisibility(View.GONE);
        }else if (type.equals("今日工种分布")){
            float  temp = list.get(position);
            tv_time.setText("工种：" + ((int)temp));
            tv_text.setVisibility(View.GONE);
            //月用工量字段展示
        }else if (type.equals("月用工量")) {
            float temp = list.get(position);
            tv_time.setText("用工量："  + ((int)temp));
            tv_text.setVisibility(View.GONE);
        }else if (type.equals("静力水准监测仪")) {
            float   temp = list.get(position);
            tv_time.setText(xData.get(position) + "："  + temp);
            // Only this type recolors tv_time.
            tv_time.setTextColor(mContext.getResources().getColor(R.color.color_1691EE));
            tv_text.setVisibility(View.GONE);
        }
        // The MarkerView call measures and lays out the view again, so getWidth and getHeight
        // match the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // With width 200, the last index gives x offset -180 and index 0 gives -20; any other
        // index gives -100 (centered). Every case puts the popup height + 10 above the point. With
        // a single label, index 0 is also the last index, so the first branch wins.
        if(position == xData.size()-1){
            return new MPPointF(-getWidth() + 20, -getHeight()-10);
        }else if(position == 0){
            return new MPPointF(-(getWidth()/10), -getHeight()-10);
        }
        return new MPPointF(-(getWidth()/2), -getHeight()-10);
    }
}
