/*
 * Shows attendance and labour statistics for one project as two pie charts, count labels and three
 * combined charts. init reads the project from the fragment arguments, works out today, yesterday,
 * this year and last year, and asks the presenter for data. Taps on the day or year toggles flip
 * isNowDay or isNowYear and set requestType before asking again. dataArrived uses requestType to
 * redraw only the matching section: 0 redraws everything, 1 only the attendance pie, 2 only the
 * monthly chart. The presenter reads the current selection back through getProjects, getDayTime
 * and getYeatTime, so those flags must be set before getDatail is called.
 */
package com.fenvalix.projectmanager.projectmessage.dataanalysis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.WorkSignAnalysisBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.SiteMarkerview;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc:数据分析
 */

public class DataAnalysisFragment extends BaseFragment implements DataAnalysisContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView mBack;

    @BindView(cn.yhq.dialog.R.id.scroll)
    MyScrollView mScrollView;

    @BindView(R.id.pieChart1)
    PieChart pieChart1;
    @BindView(R.id.pieChart2)
    PieChart pieChart2;
    @BindView(R.id.chart1)
    CombinedChart chart1;
    @BindView(R.id.chart2)
    CombinedChart chart2;
    @BindView(R.id.chart3)
    CombinedChart chart3;
    @BindView(R.id.mark1)
    TextView mark1;
    @BindView(R.id.mark2)
    TextView mark2;
    @BindView(R.id.mark3)
    TextView mark3;
    @BindView(R.id.mark4)
    TextView mark4;
    @BindView(R.id.mark5)
    TextView mark5;
    @BindView(R.id.mark6)
    TextView mark6;
    @BindView(R.id.mark7)
    TextView mark7;
    @BindView(R.id.mark8)
    TextView mark8;
    @BindView(R.id.mark9)
    TextView mark9;
    @BindView(R.id.mark10)
    TextView mark10;

    /**
     * Created in init before getTimesDay is first called; getTimesDay dereferences it, so calling
     * that method earlier would throw a NullPointerException.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * NowDayTime is today and beforeDayTime yesterday, both as yyyy-MM-dd; the year fields hold
     * the first field of today's string and that value minus one.
     */
    private String NowDayTime;
    private String beforeDayTime;
    private int NowYearTime;
    private int beforeYearTime;

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.ll_no_data1)
    LinearLayout ll_no_data1;
    @BindView(R.id.ll_no_data2)
    LinearLayout ll_no_data2;
    @BindView(R.id.ll_no_data3)
    LinearLayout ll_no_data3;

    @BindView(R.id.rl_project_name)
    LinearLayout projectNameRl;
    @BindView(R.id.tv_project_name_show)
    TextView projectNameTv;
    @BindView(R.id.ll_day)
    LinearLayout ll_day;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_month_year)
    TextView tv_month_year;
    @BindView(R.id.rl_chart3)
    RelativeLayout rl_chart3;
    private DataAnalysisPresenter presenter;

    private int mProjectId;
    private String mProjectName;
    private HYPopupWindow hyPopupWindow;

    /**
     * True selects today or the current year. Each toggle tap flips the flag. getDayTime,
     * getYeatTime and initPieChart1 read it.
     */
    private boolean isNowDay = true;
    private boolean isNowYear = true;
    /**
     * Starts at 0 and is reset to 0 by a project pick, which makes dataArrived refresh every
     * section. A day tap sets 1 and a year tap sets 2. The value stays until the next tap or pick
     * changes it.
     */
    private int requestType;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so init, onClick and onItemClicked can call getDatail on the same
        // instance handed to the base class.
        presenter = new DataAnalysisPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        projectNameRl.setOnClickListener(this);
        ll_day.setOnClickListener(this);
        ll_year.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mScrollView = rootView.findViewById(cn.yhq.dialog.R.id.scroll);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_analysis;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        mTitle.setText("数据分析");

        // getInt returns 0 when the key is absent; a fragment created without an arguments Bundle
        // throws a NullPointerException here.
        mProjectId = getArguments().getInt("projectId");
        mProjectName = getArguments().getString("projectName");

        projectNameTv.setText(mProjectName);
        // Must be assigned before the next line, because getTimesDay formats with it.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        NowDayTime = simpleDateFormat.format(new Date());
        beforeDayTime = getTimesDay(-1);

        // The year is the first dash-separated field of today's string. beforeYearTime is one
        // less, which is the year the year toggle switches to.
        NowYearTime = Integer.parseInt(NowDayTime.split("-")[0]);
        beforeYearTime = NowYearTime - 1;

        tv_month_year.setText("月用工量（" + NowYearTime + "年）");

        // requestType is still 0 here, so the first response fills every count, pie and chart.
        presenter.getDatail();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_project_name:
                // The first tap only constructs the popup and does not call showPopWindow1. Later
                // taps call showPopWindow1 on the same instance.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(),
                            R.layout.dialog_select_project_name,
                            R.layout.item_project_msg,
                            this,
                            PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.ll_day:
                // Flipping isNowDay before the request makes getDayTime return the other day.
                // Repeated taps therefore alternate between today and yesterday.
                requestType = 1;
                if (isNowDay) {
                    isNowDay = false;

                } else {
                    isNowDay = true;
                }
                presenter.getDatail();
                break;
            case R.id.ll_year:
                // The heading is updated before the request so that it names the same year
                // getYeatTime will report. For example, the first tap shows beforeYearTime and a
                // second tap shows NowYearTime again.
                requestType = 2;
                if (isNowYear) {
                    isNowYear = false;
                    tv_month_year.setText("月用工量（" + beforeYearTime + "年）");
                } else {
                    isNowYear = true;
                    tv_month_year.setText("月用工量（" + NowYearTime + "年）");
                }
                presenter.getDatail();
                break;
            default:
                break;
        }
    }

    @Override
    public void dataArrived(WorkSignAnalysisBean bean) {
        WorkSignAnalysisBean.DataBean data = bean.getData();
        // The branch depends on which action set requestType most recently. A late response is
        // drawn according to whatever requestType holds when it arrives.
        if (requestType == 0) {
            mark1.setText(data.getSign().getNormal() + "人");
            mark2.setText(data.getSign().getLackCard() + "人");
            mark3.setText(data.getSign().getBusiness() + "人");
            mark4.setText(data.getSign().getLate() + "人");
            mark5.setText(data.getSign().getEarly() + "人");
            mark6.setText(data.getSign().getVacate() + "人");
            initPieChart1(pieChart1, data.getSign());
            mark7.setText(data.getNumber() + "人");
            mark8.setText(data.getOn() + "人");
            mark9.setText(data.getOff() + "人");
            mark10.setText(data.getLack() + "人");
            // The second pie compares on-site workers with the sum of off and lack. For example,
            // on "12", off "3" and lack "2" pass "5" as the second value. Non-integer strings make
            // parseInt throw a NumberFormatException.
            initPieChart2(pieChart2, data.getOn(), (Integer.parseInt(data.getOff()) + Integer.parseInt(data.getLack())) + "");

            List<WorkSignAnalysisBean.DataBean.SevenDaysTotalBean> sevenDaysTotal = data.getSevenDaysTotal();
            if (sevenDaysTotal.size() > 0) {
                ll_no_data1.setVisibility(View.GONE);
                chart1.setVisibility(View.VISIBLE);
                ArrayList<String> xData1 = new ArrayList<>();
                List<Float> yData1 = new ArrayList<>();
                for (int x = 0; x < sevenDaysTotal.size(); x++) {
                    // Each name is split on "-" and only its second and third fields are kept, so
                    // a yyyy-MM-dd name becomes MM-dd. A name with fewer than three fields throws
                    // an ArrayIndexOutOfBoundsException.
                    String[] split = sevenDaysTotal.get(x).getName().split("-");
                    xData1.add(split[1] + "-" + split[2]);
                    yData1.add(Float.parseFloat(sevenDaysTotal.get(x).getTotal()));
                }
                chart1.getXAxis().setLabelRotationAngle(-20f);
                chart1.setMarker(new SiteMarkerview(getContext(), "近七日用量", xData1, yData1));
                // A new manager is built on every arrival. It receives the labels, the values and
                // one colour, and it redraws chart1 from these lists.
                TimeCostTwoDetailChartManager combineChartManager1 = new TimeCostTwoDetailChartManager(chart1, getContext());
                combineChartManager1.showCombinedChart1(xData1, yData1, getContext().getResources().getColor(R.color.handle_now));
            } else {
                ll_no_data1.setVisibility(View.VISIBLE);
                chart1.setVisibility(View.GONE);
            }

            List<WorkSignAnalysisBean.DataBean.WorkerCategoryBean> workerCategory = data.getWorkerCategory();
            if (workerCategory.size() > 0) {
                ll_no_data2.setVisibility(View.GONE);
                chart2.setVisibility(View.VISIBLE);
                ArrayList<String> xData2 = new ArrayList<>();
                List<Float> yData2 = new ArrayList<>();
                for (int x = 0; x < workerCategory.size(); x++) {
                    xData2.add(workerCategory.get(x).getName());
                    yData2.add(Float.parseFloat(workerCategory.get(x).getTotal()));
                }
                chart2.getXAxis().setLabelRotationAngle(-20f);
                chart2.setMarker(new SiteMarkerview(getContext(), "今日工种分布", xData2, yData2));
                TimeCostTwoDetailChartManager combineChartManager2 = new TimeCostTwoDetailChartManager(chart2, getContext());
                combineChartManager2.showCombinedChart1(xData2, yData2, getContext().getResources().getColor(R.color.handle_now));
            } else {
                ll_no_data2.setVisibility(View.VISIBLE);
                chart2.setVisibility(View.GONE);
            }

            List<WorkSignAnalysisBean.DataBean.MonthTotalBean> monthTotal = data.getMonthTotal();
            // More than one month is required; a list with a single month shows the empty
            // placeholder just as an empty list does. Names are parsed as int and back, so "03"
            // becomes "3".
            if (monthTotal.size() > 1) {
                ll_no_data3.setVisibility(View.GONE);
                rl_chart3.setVisibility(View.VISIBLE);
                ArrayList<String> xData3 = new ArrayList<>();
                List<Float> yData3 = new ArrayList<>();
                for (int x = 0; x < monthTotal.size(); x++) {
                    xData3.add(Integer.parseInt(monthTotal.get(x).getName()) + "");
                    yData3.add(Float.parseFloat(monthTotal.get(x).getTotal()));
                }
                chart3.setMarker(new SiteMarkerview(getContext(), "月用工量", xData3, yData3));
                TimeCostTwoDetailChartManager combineChartManager3 = new TimeCostTwoDetailChartManager(chart3, getContext());
                // The full refresh calls showCombinedChart1 here. The year-toggle branch below
                // passes the same arguments to showCombinedChart instead.
                combineChartManager3.showCombinedChart1(xData3, yData3, "", getContext().getResources().getColor(R.color.handle_now), 2);
            } else {
                ll_no_data3.setVisibility(View.VISIBLE);
                rl_chart3.setVisibility(View.GONE);
            }
        } else if (requestType == 1) {
            // A day toggle redraws only the six attendance counts and the first pie. The on-site
            // pie, the seven-day chart and the trade chart keep their earlier contents.
            mark1.setText(data.getSign().getNormal() + "人");
            mark2.setText(data.getSign().getLackCard() + "人");
            mark3.setText(data.getSign().getBusiness() + "人");
            mark4.setText(data.getSign().getLate() + "人");
            mark5.setText(data.getSign().getEarly() + "人");
            mark6.setText(data.getSign().getVacate() + "人");
            initPieChart1(pieChart1, data.getSign());
        } else if (requestType == 2) {
            // A year toggle redraws only the monthly chart, using the same more-than-one-entry
            // test and label conversion as the full refresh.
            List<WorkSignAnalysisBean.DataBean.MonthTotalBean> monthTotal = data.getMonthTotal();
            if (monthTotal.size() > 1) {
                ll_no_data3.setVisibility(View.GONE);
                rl_chart3.setVisibility(View.VISIBLE);
                ArrayList<String> xData3 = new ArrayList<>();
                List<Float> yData3 = new ArrayList<>();
                for (int x = 0; x < monthTotal.size(); x++) {
                    xData3.add(Integer.parseInt(monthTotal.get(x).getName()) + "");
                    yData3.add(Float.parseFloat(monthTotal.get(x).getTotal()));
                }
                chart3.setMarker(new SiteMarkerview(getContext(), "月用工量", xData3, yData3));
                TimeCostTwoDetailChartManager combineChartManager3 = new TimeCostTwoDetailChartManager(chart3, getContext());
                combineChartManager3.showCombinedChart(xData3, yData3, "", getContext().getResources().getColor(R.color.handle_now), 2);
            } else {
                ll_no_data3.setVisibility(View.VISIBLE);
                rl_chart3.setVisibility(View.GONE);
            }
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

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
    public String getProjects() {
        // Decimal text of the current project id. It is 0 if the argument was missing and no
        // project has been picked.
        return mProjectId + "";
    }

    @Override
    public String getDayTime() {
        // Returns the day chosen by the day toggle, in yyyy-MM-dd form.
        return isNowDay ? NowDayTime : beforeDayTime;
    }

    @Override
    public String getYeatTime() {
        // Returns the chosen year as text: NowYearTime, or beforeYearTime after an odd number of
        // year taps.
        return isNowYear ? NowYearTime + "" : beforeYearTime + "";
    }

    @Override
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        // id must be numeric or parseInt throws. The argument named projectId is the text shown as
        // the project name. requestType is reset to 0 so that the new project's response refreshes
        // every section.
        mProjectId = Integer.parseInt(id);
        projectNameTv.setText(projectId);
        requestType = 0;
        presenter.getDatail();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The centre text is the month and day of the selected day, for example "MM月dd" from
     * yyyy-MM-dd. Rotation, tap highlighting and touch are switched off, and values are drawn as
     * percentages of the total.
     */
    private void initPieChart1(PieChart pieChart, WorkSignAnalysisBean.DataBean.SignBean data) {
        pieChart.setNoDataText("暂无数据");
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 5f, 0f, 15f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(getResources().getColor(R.color.white));
        if (isNowDay) {
            String[] split = NowDayTime.split("-");
            pieChart.setCenterText(split[1] + "月" + split[2]);
        } else {
            String[] split = beforeDayTime.split("-");
            pieChart.setCenterText(split[1] + "月" + split[2]);
        }
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // When all six counts are exactly "0", one slice of 1 and five of 0 are added so that the
        // ring is drawn full rather than empty. Strings such as "00" or "0.0" do not match this
        // test and fall to the else branch.
        if (data.getNormal().equals("0") && data.getLackCard().equals("0") && data.getBusiness().equals("0") && data.getLate().equals("0") && data.getEarly().equals("0") && data.getVacate().equals("0")) {
            entries.add(new PieEntry(Float.parseFloat("1"), ""));
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
            entries.add(new PieEntry(Float.parseFloat("0"), ""));
        } else {
            entries.add(new PieEntry(Float.parseFloat(data.getNormal()), ""));
            entries.add(new PieEntry(Float.parseFloat(data.getLackCard()), ""));
            entries.add(new PieEntry(Float.parseFloat(data.getBusiness()), ""));
            entries.add(new PieEntry(Float.parseFloat(data.getLate()), ""));
            entries.add(new PieEntry(Float.parseFloat(data.getEarly()), ""));
            entries.add(new PieEntry(Float.parseFloat(data.getVacate()), ""));
        }
        // setData1 always writes into the pieChart1 field. The pieChart parameter affects only the
        // settings made in this method.
        setData1(entries, data);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
    }

    private void setData1(ArrayList<PieEntry> entries, WorkSignAnalysisBean.DataBean.SignBean mData) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours map to slices in entry order: normal, lackCard, business, late, early, vacate.
        // This repeats the all-zero test from initPieChart1 so that the placeholder slice gets
        // color_EFF1F3 instead of handle_now.
        if (mData.getNormal().equals("0") && mData.getLackCard().equals("0") && mData.getBusiness().equals("0") && mData.getLate().equals("0") && mData.getEarly().equals("0") && mData.getVacate().equals("0")) {
            colors.add(ContextCompat.getColor(getContext(), R.color.color_EFF1F3));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_36CBCB));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_50CC74));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_FBD437));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_F2637B));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_F2637B));
        } else {
            colors.add(ContextCompat.getColor(getContext(), R.color.handle_now));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_36CBCB));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_50CC74));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_FBD437));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_F2637B));
            colors.add(ContextCompat.getColor(getContext(), R.color.color_F2637B));
        }

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(60f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 and a transparent colour hide the percentage labels while keeping
        // percent values for the slices.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.TRANSPARENT);
        pieChart1.setData(data);
        // undo all highlights
        pieChart1.highlightValues(null);
        pieChart1.invalidate();
    }

    private void initPieChart2(PieChart pieChart, String on, String off) {
        pieChart.setNoDataText("暂无数据");
        new LinkedHashMap<>();
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 5f, 0f, 15f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.white));
        // The centre text always uses today, whatever isNowDay holds. A day toggle never reaches
        // this method, because only requestType 0 calls it.
        String[] split = NowDayTime.split("-");
        pieChart.setCenterText(split[1] + "月" + split[2]);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // When on is "0", the second value is forced to 1 so that the ring is drawn entirely in
        // the second colour. Otherwise the slices are on and off-plus-lack; for example, 12 and 5
        // give about 70.6% and 29.4%.
        if (on.equals("0")) {
            entries.add(new PieEntry(Float.parseFloat(on), ""));
            entries.add(new PieEntry(Float.parseFloat("1"), ""));
        } else {
            entries.add(new PieEntry(Float.parseFloat(on), ""));
            entries.add(new PieEntry(Float.parseFloat(off), ""));
        }
        setData2(entries);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
    }

    private void setData2(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // The first colour goes to the on-site slice and the second to the remainder, in the order
        // the entries were added.
        colors.add(ContextCompat.getColor(getContext(), R.color.handle_now));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_EFF1F3));
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(60f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        // An ARGB int of 0 is fully transparent, so together with size 0 this hides the percentage
        // labels in the same way as in setData1.
        data.setValueTextColor(0);
        pieChart2.setData(data);
        // undo all highlights
        pieChart2.highlightValues(null);
        pieChart2.invalidate();
    }

    @SuppressLint("WrongConstant")
    public String getTimesDay(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, n);
        return simpleDateFormat.format(cal.getTime());
    }
}
