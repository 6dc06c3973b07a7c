/*
 * Chart popup that, for the tapped quarter, shows that quarter's three bar values and three
 * cumulative line values in units of ten thousand. The fragment builds it with the same bar and
 * line series it passes to the chart. refreshContent reads the tapped entry's x as the quarter
 * index and stores it in position; getOffset then uses that stored position to place the popup, so
 * the offset always follows the most recent refresh.
 */
package com.fenvalix.projectmanager.timecost;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenvalix.projectmanager.R;

import java.util.List;

/**
 * 点击点时显示值
 */
public class TimeCostOneMarkerView extends MarkerView{
    private TextView tv_text;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private TextView tv_text11;
    private TextView tv_text22;
    private TextView tv_text33;
    /**
     * Quarter index 0 to 3 from the last tapped entry, shared by refreshContent and getOffset.
     */
    private int position;
    /**
     * Three series of four values each, indexed as plan, plan done and actual.
     */
    private List<List<Float>> barChartYs ;
    private List<List<Float>> lineChartYs ;
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public TimeCostOneMarkerView(Context context, List<List<Float>> barChartYs, List<List<Float>> lineChartYs) {
        super(context, R.layout.layout_time_cost_marker_view);
        this.barChartYs = barChartYs;
        this.lineChartYs = lineChartYs;
        tv_text = findViewById(R.id.tv_text);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text3 = findViewById(R.id.tv_text3);
        tv_text11 = findViewById(R.id.tv_text11);
        tv_text22 = findViewById(R.id.tv_text22);
        tv_text33 = findViewById(R.id.tv_text33);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 根据点击点所在的季度显示对应的柱状图和折线图数值（单位：万元）
        position = (int)e.getX();
        if(position ==0){
            tv_text.setText("第一季度");
        }else if(position ==1){
            tv_text.setText("第二季度");
        }else if(position ==2){
            tv_text.setText("第三季度");
        }else if(position ==3){
            tv_text.setText("第四季度");
        }
        tv_text1.setText("计划预算:"+
                String.format("%.2f",barChartYs.get(0).get(position)/10000F)+"万元");
        tv_text2.setText("已完预算:" +
                String.format("%.2f",barChartYs.get(1).get(position)/10000F)+"万元");
        tv_text3.setText("已完实际:" +
                String.format("%.2f",barChartYs.get(2).get(position)/10000F)+"万元");
        tv_text11.setText("截止该季度计划预算:"+
                String.format("%.2f",lineChartYs.get(0).get(position)/10000F) +"万元");
        tv_text22.setText("截止该季度已完预算:" +
                String.format("%.2f",lineChartYs.get(1).get(position)/10000F) +"万元");
        tv_text33.setText("截止该季度已完实际:" +
                String.format("%.2f",lineChartYs.get(2).get(position)/10000F) +"万元");

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        if(position ==3){
            // Anchors the popup near its right edge for the last quarter, so it opens leftward;
            // with width 300 the x offset is -250, against -100 for quarter 0 and -150 for the
            // middle quarters.
            return new MPPointF(-getWidth()+50, -getHeight()-10);
        }else if(position ==0){
            return new MPPointF(-getWidth()/3, -getHeight()-10);
        }else{
            return new MPPointF(-getWidth()/2, -getHeight()-10);
        }
    }
}
