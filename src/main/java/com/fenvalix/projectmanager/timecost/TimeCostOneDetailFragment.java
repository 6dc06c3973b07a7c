/*
 * Shows one project's cost breakdown for a single month: six cost figures as text, a pie chart of
 * their shares, arrows that step the month back or forward, and rows that each open a per-category
 * detail screen. The month is held in searchYear as a yyyy年MM月 label. init and each arrow click
 * update it and call presenter.getDetail(). getSearchStartTime and getProjectId expose that state
 * through the contract's view interface. Results come in through dataArrived, which stores the
 * body in mDate, fills the labels, and then shows either the no-data panel or a chart built by
 * initPieChart and setData.
 */
package com.fenvalix.projectmanager.timecost;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOneDetailContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostOneDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * setListeners registers this fragment as the click listener for nine views, and click(View)
 * overrides the base handler and switches on the view id.
 */
public class TimeCostOneDetailFragment extends BaseFragment implements TimeCostOneDetailContract.View {


    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_year_left)
    LinearLayout ll_year_left;
    @BindView(R.id.ll_year_right)
    LinearLayout ll_year_right;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_price4)
    TextView tv_price4;
    @BindView(R.id.tv_price5)
    TextView tv_price5;
    @BindView(R.id.tv_price6)
    TextView tv_price6;
    /**
     * pieChart and markRl are not ButterKnife fields: initViews finds them by id under rootView,
     * and dataArrived shows or hides them together.
     */
    private PieChart pieChart;
    private LinearLayout markRl;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Label for the current month in the same yyyy年MM月 pattern; the forward arrow stops when
     * searchYear equals it.
     */
    private String nowYear;
    /**
     * Month being shown, as a yyyy年MM月 label: it is the text of tv_year, it is passed to child
     * fragments as choseTime, and getSearchStartTime parses it back.
     */
    private String searchYear;
    private SimpleDateFormat simpleDateFormat;
    private int projectId;
    private TimeCostOneDetailPresenter presenter;
    /**
     * Body of the latest response; initPieChart reads it, so dataArrived must assign it first.
     */
    private ShowProjectCostBean.BodyBean mDate;
    /**
     * Scratch calendar shared by getMonthAgo and getMonthNext; each call resets it with setTime,
     * so nothing carries over between calls.
     */
    private Calendar calendar;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so that init and the month arrows can call getDetail on it.
        presenter = new TimeCostOneDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        ll_year_left.setOnClickListener(this);
        ll_year_right.setOnClickListener(this);
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        ll_parent3.setOnClickListener(this);
        ll_parent4.setOnClickListener(this);
        ll_parent5.setOnClickListener(this);
        ll_parent6.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        pieChart = rootView.findViewById(R.id.pieChart);
        markRl = rootView.findViewById(R.id.mark_rl);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_one_detail;
    }

    @Override
    protected void init() {
        tv_title.setText("统计详情");
        calendar = Calendar.getInstance();
        // One pattern for both parsing and formatting month labels; it must match the label built
        // from choseTime below, or getMonthAgo and getMonthNext cannot parse it.
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            String choseTime = bundle.getString("choseTime");
            // choseTime is split on '-' and its first two parts become the year and month, so a
            // value of the form yyyy-MM-dd gives yyyy年MM月; it needs at least two parts or the
            // index 1 access throws.
            String[] yearAndMonthS = choseTime.split("-");
            searchYear = yearAndMonthS[0] + "年" + yearAndMonthS[1] + "月";
        }
        // The forward-arrow limit is compared as text, so it only matches a searchYear with the
        // same zero-padded month, which getMonthAgo and getMonthNext always produce.
        nowYear = simpleDateFormat.format(new java.util.Date());
        tv_year.setText(searchYear);
        // Requests data for the initial month; searchYear and projectId must be set before this
        // call.
        presenter.getDetail();
    }

    @Override
    public void click(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            // Each category row opens its own detail fragment with projectId, the current month
            // label (in yyyy年MM月 form, not the dash form this fragment received) and a from marker
            // naming this fragment; arguments are set before addFragment takes the fragment.
            case R.id.ll_parent1:
                TimeCostMainCostFragment timeCostMainCostFragment = new TimeCostMainCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostMainCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostMainCostFragment, this);
                break;
            case R.id.ll_parent2:
                TimeCostMeasureCostFragment timeCostMeasureCostFragment = new TimeCostMeasureCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostMeasureCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostMeasureCostFragment, this);
                break;
            // Rows 3 to 6 all open TimeCostOtherCostFragment and differ only in the type string,
            // one category name per row.
            case R.id.ll_parent3:
                TimeCostOtherCostFragment timeCostOtherCostFragment = new TimeCostOtherCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("type", "其他项目费");
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostOtherCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostOtherCostFragment, this);
                break;
            case R.id.ll_parent4:
                timeCostOtherCostFragment = new TimeCostOtherCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("type", "管理费");
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostOtherCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostOtherCostFragment, this);
                break;
            case R.id.ll_parent5:
                timeCostOtherCostFragment = new TimeCostOtherCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("type", "规费");
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostOtherCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostOtherCostFragment, this);
                break;
            case R.id.ll_parent6:
                timeCostOtherCostFragment = new TimeCostOtherCostFragment();
                bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("type", "税金");
                bundle.putString("from", "TimeCostOneDetailFragment");
                timeCostOtherCostFragment.setArguments(bundle);
                FragmentFactory.addFragment(timeCostOtherCostFragment, this);
                break;
            // There is no lower limit here; the label rolls back across years, so month 01 becomes
            // month 12 of the year before.
            case R.id.ll_year_left:
                //上一个月
                searchYear = getMonthAgo(searchYear);
                tv_year.setText(searchYear);
                presenter.getDetail();
                break;
            case R.id.ll_year_right:
                //下一个月
                if (nowYear.equals(searchYear)) {
                    // Stays on the current month: searchYear is left unchanged and no request is
                    // sent.
                    ToastUtil.showToast(getContext(), "已是最大时间");
                } else {
                    searchYear = getMonthNext(searchYear);
                    tv_year.setText(searchYear);
                    presenter.getDetail();
                }
                break;
        }
    }

    /**
     * Configures the chart, then adds six slices in the same order as tv_price1 to tv_price6 and
     * as the six colors in setData, so slice i gets color i; each cost string must parse as a
     * float or Float.parseFloat throws.
     */
    private void initPieChart() {
        pieChart.setNoDataText("暂无数据");
        pieChart.setVisibility(View.VISIBLE);

        Map<String, Integer> chartMap = new LinkedHashMap<>();
        //饼状图的滚动是否可用
        pieChart.setTouchEnabled(true);
        // With percent values on, each slice shows its share of the six-entry total; for example,
        // main 300 and measure 100 with the rest 0 show 75% and 25%.
        pieChart.setUsePercentValues(true);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        //饼状图与边界距离（左，上，右，下）
        pieChart.setExtraOffsets(0, 5, 0, 15);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);//禁止手动旋转饼图
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEnabled(false);


        //设置float value
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Main and management costs are clamped to zero when negative, and the other four are used
        // as parsed; a main cost of "-50" becomes a 0 slice while tv_price1 still shows -50.
        if (Float.parseFloat(mDate.getMainCost()) < 0) {
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
        } else {
            entries.add(new PieEntry(Float.parseFloat(mDate.getMainCost()), ""));
        }
        entries.add(new PieEntry(Float.parseFloat(mDate.getMeasureCost()), ""));
        entries.add(new PieEntry(Float.parseFloat(mDate.getItemOtherCost()), ""));
        if (Float.parseFloat(mDate.getManageCost()) < 0) {
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
        } else {
            entries.add(new PieEntry(Float.parseFloat(mDate.getManageCost()), ""));
        }
        entries.add(new PieEntry(Float.parseFloat(mDate.getFeesCost()), ""));
        entries.add(new PieEntry(Float.parseFloat(mDate.getTaxCost()), ""));
        setData(entries);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        //标签颜色为白色
        pieChart.setEntryLabelColor(-1);
        //字体大小
        pieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Builds one data set from the entries, colors it, draws values as percentages outside the
     * slices, then replaces the chart's data and redraws.
     */
    private void setData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // One color per slice, in the same order as the entries built in initPieChart.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), R.color.color_5ab1ef));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_b6a2de));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_2ec7c9));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_d87a80));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_ffb980));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_ff6666));

        dataSet.setColors(colors);
        //线距离几分比
        dataSet.setValueLinePart1OffsetPercentage(60f);
        //线距离饼图的长度
        dataSet.setValueLinePart1Length(0.5f);
        //第二段线的长度
        dataSet.setValueLinePart2Length(0.6f);

        //设置数据值与饼图的位置关系，默认是INSIDE_SLICE
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        //百分比
        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        //清除高亮
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Pops this fragment through FragmentFactory; used by the back row and by the activity-level
     * back handler.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time the fragment becomes visible, so back presses
        // reach this fragment's moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; until this runs those fields are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(ShowProjectCostBean data) {
        // Stored so that initPieChart can read the same response.
        mDate = data.getBody();
        tv_price1.setText(mDate.getMainCost());
        tv_price2.setText(mDate.getMeasureCost());
        tv_price3.setText(mDate.getItemOtherCost());
        tv_price4.setText(mDate.getManageCost());
        tv_price5.setText(mDate.getFeesCost());
        tv_price6.setText(mDate.getTaxCost());
        // The no-data test is textual: only values that are exactly "0" count as empty, so "0.00"
        // would still build a chart.
        if (mDate.getMainCost().equals("0") && mDate.getMeasureCost().equals("0") && mDate.getItemOtherCost().equals("0") && mDate.getManageCost().equals("0") && mDate.getFeesCost().equals("0") && mDate.getTaxCost().equals("0")) {
            ll_no_data.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            markRl.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            markRl.setVisibility(View.VISIBLE);
            // The chart is rebuilt on every response, replacing the previous data set.
            initPieChart();
        }
    }

    /**
     * Turns the month label into a first-of-month date: splitting yyyy年MM月 on 年 gives yyyy and
     * MM月, and splitting the second part on 月 gives MM, so the result is yyyy-MM-01.
     */
    @Override
    public String getSearchStartTime() {
        String[] searchYears = searchYear.split("年");
        String[] searchMonth = searchYears[1].split("月");
        return searchYears[0] + "-" + searchMonth[0] + "-" + "01";
    }

    /**
     * Parses the label into the first day of its month, steps the shared calendar one month back
     * and formats the result again; Calendar carries the change across the year, so month 01
     * becomes month 12 of the year before.
     */
    public String getMonthAgo(String time) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        String monthAgo = simpleDateFormat.format(calendar.getTime());
        return monthAgo;
    }

    /**
     * Works like getMonthAgo but moves one month forward, so month 12 rolls to month 01 of the
     * next year; nothing here limits the result, so the caller checks nowYear first.
     */
    public String getMonthNext(String time) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        String monthAgo = simpleDateFormat.format(calendar.getTime());
        return monthAgo;
    }

    /**
     * Project id read from the arguments; it stays 0 when no arguments were given.
     */
    @Override
    public int getProjectId() {
        return projectId;
    }
}
