/*
 * Chart marker that lists up to three cost values for the highlighted point, read from one of two
 * bean lists chosen by the from string. The constructor stores the list as data for
 * HomePageOneFragment or as data1 for ProjectKanBanDetailsFragment. refreshContent then uses the
 * entry's x value as an index into that list and shows each line only when its isChose flag is
 * set. getOffset reuses the position that refreshContent stored to keep the marker inside the
 * chart at the first and last points, so it relies on refreshContent having run first.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;

import java.util.List;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvContent1;
    private TextView tvContent2;

    private List<HomeTimeCostGraphBean.DataBean> data;
    private List<ProjectKanBanDetailsBean.DataBean> data1;
    /**
     * Selects the data source in every method; only HomePageOneFragment and
     * ProjectKanBanDetailsFragment are matched.
     */
    private String from;
    /**
     * Each flag controls one text line: isChose1 the planned budget cost, isChose2 the budget cost
     * of finished work, and isChose3 the actual cost.
     */
    private boolean isChose1;
    private boolean isChose2;
    private boolean isChose3;

    //点击坐标的position
    private int position;

    public MyMarkerView(Context context, String from, List<?> data, boolean isChose1, boolean isChose2, boolean isChose3) {
        super(context, R.layout.layout_markerview);

        this.from = from;
        this.isChose1 = isChose1;
        this.isChose2 = isChose2;
        this.isChose3 = isChose3;
        // The cast is unchecked, so the element type is assumed from the from value; for any other
        // from value, both lists stay null.
        if (from.equals("HomePageOneFragment")) {
            this.data = (List<HomeTimeCostGraphBean.DataBean>) data;
        } else if (from.equals("ProjectKanBanDetailsFragment")) {
            this.data1 = (List<ProjectKanBanDetailsBean.DataBean>) data;
        }
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent1 = (TextView) findViewById(R.id.tvContent1);
        tvContent2 = (TextView) findViewById(R.id.tvContent2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is used directly as the list index, so the chart's entries must sit at x = 0, 1, 2 and
        // onward, in the same order as the list.
        position = (int) e.getX();
        if (from.equals("HomePageOneFragment")) {
            if (isChose1 == true) {
                tvContent.setVisibility(View.VISIBLE);
                // Bean values are strings, so each is parsed as a float and divided by 10000 to
                // show 万元; for example, "250000" becomes 25.00.
                tvContent.setText("计划工作预算费用:" + String.format("%.2f", (Float.parseFloat(data.get(position).getBudgetWorkCost()) / 10000)) + "万元");
            } else {
                tvContent.setVisibility(View.GONE);
            }
            if (isChose2 == true) {
                tvContent1.setVisibility(View.VISIBLE);
                tvContent1.setText("已完成工作预算费用:" + String.format("%.2f", (Float.parseFloat(data.get(position).getBudgetFinishedCost()) / 10000)) + "万元");
            } else {
                tvContent1.setVisibility(View.GONE);
            }
            if (isChose3 == true) {
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("已完工作实际费用:" + String.format("%.2f", (Float.parseFloat(data.get(position).getTotalcostall()) / 10000)) + "万元");
            } else {
                tvContent2.setVisibility(View.GONE);
            }
        } else if (from.equals("ProjectKanBanDetailsFragment")) {
            // Shows the same three lines as the branch above, read from data1 instead of data.
            if (isChose1 == true) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("计划工作预算费用:" + String.format("%.2f", (Float.parseFloat(data1.get(position).getBudgetWorkCost()) / 10000)) + "万元");
            } else {
                tvContent.setVisibility(View.GONE);
            }
            if (isChose2 == true) {
                tvContent1.setVisibility(View.VISIBLE);
                tvContent1.setText("已完成工作预算费用:" + String.format("%.2f", (Float.parseFloat(data1.get(position).getBudgetFinishedCost()) / 10000)) + "万元");
            } else {
                tvContent1.setVisibility(View.GONE);
            }
            if (isChose3 == true) {
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("已完工作实际费用:" + String.format("%.2f", (Float.parseFloat(data1.get(position).getTotalcostall()) / 10000)) + "万元");
            } else {
                tvContent2.setVisibility(View.GONE);
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        MPPointF mpPointF = null;
        if (from.equals("HomePageOneFragment")) {
            // Every case lifts the marker by its full height plus 10 px. At the last point it
            // moves left by its width less 20 px, at the first point by a tenth of its width, and
            // elsewhere it is centred; with a width of 200, the x offsets are -180, -20 and -100.
            if (position == data.size() - 1) {
                mpPointF = new MPPointF(-getWidth() + 20, -getHeight() - 10);
            } else if (position == 0) {
                mpPointF = new MPPointF(-(getWidth() / 10), -getHeight() - 10);
            } else {
                mpPointF = new MPPointF(-(getWidth() / 2), -getHeight() - 10);
            }
        } else {
            // Any from value other than HomePageOneFragment takes this branch and reads the size
            // of data1.
            if (position == data1.size() - 1) {
                mpPointF = new MPPointF(-getWidth() + 20, -getHeight() - 10);
            } else if (position == 0) {
                mpPointF = new MPPointF(-(getWidth() / 10), -getHeight() - 10);
            } else {
                mpPointF = new MPPointF(-(getWidth() / 2), -getHeight() - 10);
            }
        }
        return mpPointF;
    }
}
