/*
 * Shows a pie chart of project cost shares across seven named Chinese regions, fed by
 * ProjectBoardMainBean objects delivered through EventBus. Each event replaces the held area list
 * and triggers a redraw. The radio group picks which cost field is read (tender, budget or total),
 * and changing it redraws from the held list. initPieChart parses the chosen field into the
 * per-region Double fields and builds the slices, then setData reads those same fields to build a
 * matching colour list. The view lookups in initViews must run before setListeners or any redraw,
 * because both use the looked-up widgets.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment with no presenter; it is driven only by EventBus events and the radio group.
 */
public class KanBanTwoFragment extends BaseFragment {

    private TextView tvEmpty;
    private LinearLayout empty;
    private RadioButton rbBid,rbPlan,rbReal;
    /**
     * Read by initPieChart to choose which getter supplies each region's value; any value other
     * than 0 or 1 falls through to the total cost.
     */
    private int moneyTag=0;//标识金额类型 0投标工程造价 1预算工程造价 2总造价
    /**
     * Hold the value last parsed for each region. setData reuses them to decide which colours to
     * add, so they must be written by initPieChart before setData runs.
     */
    private Double eastChinaRegion,northwestRegion,southwestRegion,northeastRegion,southChinaRegion
            ,northChinaRegion,centralChina;
    private RadioGroup rg;
    private PieChart pieChart;
    private RelativeLayout markRl;
    private TextView mark1,mark2,mark3,mark4,mark5,mark6;
    /**
     * Replaced by each incoming event and may become null if the event carries no area list. A
     * null list stops radio changes from redrawing.
     */
    private List<ProjectBoardMainBean.AreaGraphListBean> areaGraphListBeanList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The three radio ids map to moneyTag 0, 1 and 2. A checked id matching none of
                // them leaves the tag unchanged but still triggers a redraw.
                if (rbBid.getId() == i){//投标价
                    moneyTag=0;
                }else if (rbPlan.getId() == i){//预算价
                    moneyTag=1;

                }else if (rbReal.getId()==i){//施工期价
                    moneyTag=2;
                }
                // The list is non-null from init onward unless an event set it to null. Before any
                // event arrives it is empty, so a redraw then builds a chart with no slices.
                if(areaGraphListBeanList!=null){
                    initPieChart();
                }
            }
        });
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected void initViews() {
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        empty = (LinearLayout) rootView.findViewById(R.id.empty);
        rbBid = (RadioButton) rootView.findViewById(R.id.rb_bid);
        rbPlan = (RadioButton) rootView.findViewById(R.id.rb_plan);
        rbReal = (RadioButton) rootView.findViewById(R.id.rb_real);
        rg = ((RadioGroup) rootView.findViewById(R.id.radio_group));
        pieChart = (PieChart) rootView.findViewById(R.id.pieChart);
        mark1 = (TextView) rootView.findViewById(R.id.mark1);
        mark2 = (TextView) rootView.findViewById(R.id.mark2);
        mark3 = (TextView) rootView.findViewById(R.id.mark3);
        mark4 = (TextView) rootView.findViewById(R.id.mark4);
        mark5 = (TextView) rootView.findViewById(R.id.mark5);
        mark6 = (TextView) rootView.findViewById(R.id.mark6);
        markRl = (RelativeLayout) rootView.findViewById(R.id.mark_rl);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban_two;
    }

    @Override
    protected void init() {
        // Registration here is paired with unregister in onDestroy. Without that pairing the bus
        // would keep delivering to a destroyed fragment.
        EventBus.getDefault().register(this);
        areaGraphListBeanList = new ArrayList<>();
    }

    @Subscribe
    public void onEventMainThread(ProjectBoardMainBean bean){
        // Each event fully replaces the previous list instead of merging with it.
        areaGraphListBeanList = bean.getAreaGraphList();
        if(areaGraphListBeanList!=null){
            initPieChart();
        }
    }

    /**
     * 绘制饼状图
     * */
    private void initPieChart() {
        // An empty no-data text means nothing is drawn in place of the chart while it has no data.
        pieChart.setNoDataText("");
        pieChart.setVisibility(View.VISIBLE);
        // The map is never filled or read; slices come only from the entries list.
        Map<String, Double > map = new LinkedHashMap<>();

        //使用百分比显示数值
        pieChart.setUsePercentValues(true);
        //设置图的表述信息
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f,5f,0f,15f);//(左，上，右，下)
        //设置拖拽
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置饼状图是否是空心
        pieChart.setDrawHoleEnabled(true);

        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);
        //设置初始旋转角度
        pieChart.setRotationAngle(0);
        //设置是否可以手动旋转
        pieChart.setRotationEnabled(false);
        //设置点击chart图后突出显示效果
        pieChart.setHighlightPerTapEnabled(false);
        // This is View.setEnabled on the chart widget, which turns off its touch handling together
        // with the rotation and tap-highlight settings above.
        pieChart.setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Walks the list in order and adds one slice per recognised region whose chosen value is
        // non-zero. Names outside the seven cases add nothing. Slice labels are empty strings, so
        // only the percentage values appear.
        for (int i = 0; i < areaGraphListBeanList.size(); i++) {
            switch (areaGraphListBeanList.get(i).getName()){
                case "华东区域":
                    if(moneyTag==0){
                        // A null cost string is treated as "0", which parses to 0.0. The zero
                        // check below then drops that region from the chart.
                        eastChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        eastChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        eastChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (eastChinaRegion!=0)
                    entries.add(new PieEntry(eastChinaRegion.floatValue(), ""));
                    break;
                case "西北区域":
                    if(moneyTag==0){
                        northwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        northwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        northwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (northwestRegion!=0)
                    entries.add(new PieEntry(northwestRegion.floatValue(), ""));
                    break;
                case "西南区域":
                    if(moneyTag==0){
                        southwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        southwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        southwestRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (southwestRegion!=0)
                    entries.add(new PieEntry(southwestRegion.floatValue(), ""));
                    break;
                case "东北区域":
                    if(moneyTag==0){
                        northeastRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        northeastRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        northeastRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (northeastRegion!=0)
                    entries.add(new PieEntry(northeastRegion.floatValue(), ""));
                    break;
                case "华南区域":
                    if(moneyTag==0){
                        southChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        southChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        southChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (southChinaRegion!=0)
                    entries.add(new PieEntry(southChinaRegion.floatValue(), ""));
                    break;
                case "华北区域":
                    if(moneyTag==0){
                        northChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        northChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        northChinaRegion =Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (northChinaRegion!=0)
                    entries.add(new PieEntry(northChinaRegion.floatValue(), ""));
                    break;
                case "华中区域":
                    if(moneyTag==0){
                        centralChina=Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost()==null ? "0":areaGraphListBeanList.get(i).getTenderProjectCost());
                    }else if(moneyTag==1){
                        centralChina=Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost()==null ? "0":areaGraphListBeanList.get(i).getBudgetWorkCost());
                    }else{
                        centralChina=Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall()==null ? "0":areaGraphListBeanList.get(i).getTotalcostall());
                    }
                    if (centralChina!=0)
                    entries.add(new PieEntry(centralChina.floatValue(), ""));
                    break;
            }

        }
        // Slices and colours are matched by position, so setData must be called after the region
        // fields have been updated for the current moneyTag.
        setData(entries);
        // 设置动画
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        // The legend is hidden and slice labels are blank, so regions can be told apart only by
        // colour.
        l.setEnabled(false);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);

    }

    /**
     * 设置数据
     * */
    private void setData( ArrayList<PieEntry> entries) {

        // The dataset label is empty because the legend is hidden.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        //给每一块位饼图设置一个颜色规则
        ArrayList<Integer> colors = new ArrayList<>();

        // Repeats the same list order and the same non-zero test as initPieChart, so colour i
        // belongs to slice i. For example, with moneyTag 1 and the list [华东 budget "300", 西北
        // budget null, 华南 budget "100"], the entries are [300, 100] and the colours are [b6a2de,
        // ffb980]. If either loop's skip rule changes, the two lists fall out of step and slices
        // get the wrong colours.
        for (int i = 0; i < areaGraphListBeanList.size(); i++) {
            switch (areaGraphListBeanList.get(i).getName()){
                case "华东区域":
                    if (eastChinaRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_b6a2de));
                    break;
                case "西北区域":
                    if (northwestRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_839ad3));
                    break;
                case "西南区域":
                    if (southwestRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_dc69aa));
                    break;
                case "东北区域":
                    if (northeastRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_5ab1ef));
                    break;
                case "华南区域":
                    if (southChinaRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_ffb980));
                    break;
                case "华北区域":
                    if (northChinaRegion!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_2ec7c9));
                    break;
                case "华中区域":
                    if (centralChina!=0)
                    colors.add(ContextCompat.getColor(getContext(), R.color.color_d87a80));
                    break;
            }

        }
        // Each region keeps a fixed colour whatever the cost type, because the colour depends only
        // on the region's case.
        dataSet.setColors(colors);
        // These three settings shape the leader line that links each slice to its value label
        // outside the slice. The line starts at 60% of the radius and has two segments of relative
        // lengths 0.5 and 0.6.
        dataSet.setValueLinePart1OffsetPercentage(60.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues(true), values are shown as each slice's share of the
        // visible total. In the example above, 300 and 100 show as 75 % and 25 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        // Clears any highlight left from the previous data before the chart redraws with the new
        // data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events stop arriving only once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
