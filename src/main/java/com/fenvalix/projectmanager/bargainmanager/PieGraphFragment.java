/*
 * Draws a pie chart of contract costs by category whenever a BranchManangerEvent arrives over
 * EventBus. init registers the fragment with the default bus and onDestroy unregisters it. Each
 * event replaces bean and calls initPieChart, which either shows a no-data text or fills the five
 * category fields and builds the slices. setData then reads those same fields to pick one colour
 * per slice. The change_land button sends the current bean to BarChartLandScapeActivity.
 * initLineChart lays the same five values out as bars under fixed category labels.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BranchManangerEvent;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 饼状图
 */
public class PieGraphFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.chart_hint)//点击查看详情
            TextView chartHint;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Holds the bar data set that MPChartHelper returns in initLineChart, so its highlight setting
     * can be changed afterwards.
     */
    private BarDataSet set;
    Unbinder unbinder;

    /**
     * The payload of the latest event. It is null until the first event arrives, and it is what
     * the landscape activity receives.
     */
    private ContractManagementBean bean;
    /**
     * Category totals from the latest initPieChart run. setData reads them, so they must be filled
     * before setData is called.
     */
    private Double labor, professional, material, equipment, transfer;
    @BindView(R.id.mark_rl)
    LinearLayout mark_rl;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Then only the change_land id is acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "PIEGRAPH");
                // The bean goes into the extras together with the "type" key. This compiles only
                // because ContractManagementBean is Serializable.
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bar_graph;
    }

    @Override
    protected void init() {
        // Events arrive only after this registration. The matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initPieChart() {
        // Blank no-data texts stop the charts from drawing their own placeholder message next to
        // tvNoData.
        pieChart.setNoDataText("");
        mChart.setNoDataText("");
        // A count that parses to zero shows tvNoData and hides both charts. A count that is not a
        // number throws NumberFormatException here.
        if (Double.parseDouble(bean.getCount()) == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            // The pie branch hides the landscape button and the bar chart, and shows only the pie
            // and the marker layout.
            changeLand.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            mark_rl.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            Map<Integer, Double> map = new LinkedHashMap<>();
            // With percent values on, each slice shows its share of the total. For example, labor
            // 300 and material 100 show as 75 and 25 percent once PercentFormatter is applied in
            // setData.
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);

            pieChart.setExtraOffsets(0.f, 5.f, 0.f, 15.f);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setDrawCenterText(true);
            pieChart.setRotationAngle(0);
            pieChart.setRotationEnabled(false);//不能拖动
            pieChart.setHighlightPerTapEnabled(false);
            pieChart.setEnabled(false);//点击没反应
            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
            // All five totals are reset so that a category missing from this event's body does not
            // keep the previous event's value.
            labor = professional = material = equipment = transfer = 0d;
            for (int i = 0; i < bean.getBody().size(); i++) {
                // Names other than the five cases are ignored, and a repeated name keeps its last
                // value. A null name throws NullPointerException in the String switch.
                switch (bean.getBody().get(i).getName()) {
                    case "labor":
                        labor = Double.parseDouble(bean.getBody().get(i).getValue());
                        break;
                    case "professional":
                        professional = Double.parseDouble(bean.getBody().get(i).getValue());
                        break;
                    case "equipment":
                        equipment = Double.parseDouble(bean.getBody().get(i).getValue());
                        break;
                    case "transfer":
                        transfer = Double.parseDouble(bean.getBody().get(i).getValue());
                        break;
                    case "material":
                        material = Double.parseDouble(bean.getBody().get(i).getValue());
                        break;
                }
            }
            // Only non-zero categories get a slice, always in the order labor, professional,
            // equipment, transfer, material. With only professional 5 and material 3, two entries
            // are added, in that order.
            if (labor != 0) {
                entries.add(new PieEntry(labor.floatValue(), ""));
            }
            if (professional != 0) {
                entries.add(new PieEntry(professional.floatValue(), ""));
            }
            if (equipment != 0) {
                entries.add(new PieEntry(equipment.floatValue(), ""));
            }
            if (transfer != 0) {
                entries.add(new PieEntry(transfer.floatValue(), ""));
            }
            if (material != 0) {
                entries.add(new PieEntry(material.floatValue(), ""));
            }

            // Must come after the totals are set, because setData picks its colours from these
            // same fields.
            setData(entries);

            // Animates the slices in along the Y direction over 1400 ms.
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            Legend l = pieChart.getLegend();//获取图例
            l.setEnabled(false);//不显示
            pieChart.setEntryLabelColor(Color.WHITE);
            pieChart.setEntryLabelTextSize(10f);
        }
    }

    private void setData(ArrayList<PieEntry> entries) {
        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.

        PieDataSet dataSet = new PieDataSet(entries, "");
        //设置饼状图相邻两块的距离
        dataSet.setSliceSpace(0f);
        //选中态多出的长度
        dataSet.setSelectionShift(5f);

        //数据和颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The conditions and order here mirror the entry checks in initPieChart, so colour i
        // belongs to slice i. If the two sets of checks diverge, slices get shifted colours.
        if (labor != 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_5ab1ef));//劳务
        }
        if (professional != 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_b6a2de));//专业分包
        }
        if (equipment != 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_d87a80));//租赁
        }
        if (transfer != 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_ffb980));//运输
        }
        if (material != 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_2ec7c9));//采购
        }


        dataSet.setColors(colors);


        // These line lengths and offset only matter because values are placed OUTSIDE_SLICE, where
        // a two-part line joins each value to its slice.
        dataSet.setValueLinePart1OffsetPercentage(60.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // PercentFormatter pairs with setUsePercentValues(true) to print each value as a
        // percentage.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Redraws the chart so that the new data and cleared highlights appear.
        pieChart.invalidate();
    }

    /**
     * Builds a bar chart from the same body values. Unlike the pie, every category gets a bar even
     * when it is zero, in the label order of x.
     */
    private void initLineChart() {

        String[] x = new String[]{"劳务分包", "专业分包", "设备租赁", "运输", "材料采购"};
        List<Float> list = new ArrayList<>();
        // These locals hide the fields of the same names, so building bars leaves the pie's totals
        // untouched.
        Double labor = 0d, professional = 0d, material = 0d, equipment = 0d, transfer = 0d;
        for (int i = 0; i < bean.getBody().size(); i++) {
            switch (bean.getBody().get(i).getName()) {
                case "labor":
                    labor = Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "professional":
                    professional = Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "equipment":
                    equipment = Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "transfer":
                    transfer = Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "material":
                    material = Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
            }
        }
        list.add(labor.floatValue());
        list.add(professional.floatValue());
        list.add(equipment.floatValue());
        list.add(transfer.floatValue());
        list.add(material.floatValue());
        // The same five values at double precision, in the same order as the float list, are
        // passed to MPChartHelper alongside it.
        List<Double> doubles = new ArrayList<>();
        doubles.add(labor);
        doubles.add(professional);
        doubles.add(equipment);
        doubles.add(transfer);
        doubles.add(material);
        // All five bars use one colour, so categories are told apart only by their x labels.
        int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff)
        };
        // The returned data set is kept in set, and its highlight is then switched off.
        set = MPChartHelper.setPoolBarChart(mChart, x, colors, list, doubles, "成本汇总", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);//禁用高亮
        mChart.animateY(2500);//柱状图的拉伸效果
        mChart.setExtraBottomOffset(15f);//设置距离底部的距离
        mChart.getDescription().setEnabled(false);//设置右下角text是否可见
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);

        mChart.getXAxis().setLabelCount(6);
        // A granularity of 1 keeps x labels on whole indices, so each label lines up with exactly
        // one bar.
        mChart.getXAxis().setGranularity(1f);
        // LargeValueFormatter shortens left-axis numbers with a suffix, for example 1500000
        // becomes 1.5m.
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        mChart.getAxisRight().setEnabled(false); //右面两条线（Grid线）消失，y坐标的点也就消失了。
        YAxis leftAxis = mChart.getAxisLeft();//Y轴的颜色
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(R.color.color_48a0ec);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(R.color.color_48a0ec);
    }

    @Subscribe
    public void onEventMainThread(BranchManangerEvent event) {
        bean = event.getBean();
        initPieChart();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of events for the rest of the fragment's life.
        EventBus.getDefault().unregister(this);
    }
}
