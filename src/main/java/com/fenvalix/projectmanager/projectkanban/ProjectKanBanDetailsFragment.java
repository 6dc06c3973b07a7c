/*
 * Shows one project's cost detail screen: the project id and name come from the fragment
 * arguments, and the presenter is asked for data in init. When setDatas accepts a result it stores
 * it in projectKanBanDetailsBean, fills the analysis text, rebuilds the cost line chart and sets
 * the bottom cost figures and dial pointer. The chart can show up to three cost series, each
 * switched on or off by tapping its legend row, and every toggle clears and rebuilds the whole
 * chart. refreshChart, setData and the y-axis renderer share the bean, the three isChose flags and
 * the divisor field, so the chart is built in a fixed order: axis bounds first, then the data,
 * then the renderer.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.LineChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanDetailsContract;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanDetailsPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMarkerView;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

/**
 * 项目看板 项目详情
 */

public class ProjectKanBanDetailsFragment extends BaseFragment implements ProjectKanBanDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.fragment_home_page_one_rtn1)
    RadioButton fragmentHomePageOneRtn1;
    @BindView(R.id.fragment_home_page_one_rtn2)
    RadioButton fragmentHomePageOneRtn2;
    @BindView(R.id.fragment_home_page_one_rtn3)
    RadioButton fragmentHomePageOneRtn3;
    @BindView(R.id.fragment_home_page_one_rtn4)
    RadioButton fragmentHomePageOneRtn4;
    @BindView(R.id.fragment_home_page_one_rg)
    RadioGroup fragmentHomePageOneRg;
    @BindView(R.id.fragment_home_page_one_time)
    TextView fragmentHomePageOneTime;
    @BindView(R.id.fragment_home_page_one_chart)
    LineChart fragmentHomePageOneChart;
    @BindView(R.id.tv_bid)
    TextView tvBid;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.tv_plan)
    TextView tvPlan;

    /**
     * Kept as the concrete presenter type so init can call getDatas without a cast; it is assigned
     * in createPresenter, which the base class runs.
     */
    private ProjectKanBanDetailsPresenter presenter;
    /**
     * Read from the fragment arguments in init and returned by getProjectId; it stays 0 when no
     * arguments were passed.
     */
    private int projectId;
    private String projectName;
    @BindView(R.id.tv_project_advise)
    TextView tvProjectAdvise;
    Unbinder unbinder;
    @BindView(R.id.iv_icon_warn)
    ImageView ivIconWarn;
    @BindView(R.id.iv_icon_safe)
    ImageView ivIconSafe;
    @BindView(R.id.rbt1_tv)
    TextView rbt1Tv;
    @BindView(R.id.rbt1)
    LinearLayout rbt1;
    @BindView(R.id.rbt2_tv)
    TextView rbt2Tv;
    @BindView(R.id.rbt2)
    LinearLayout rbt2;
    @BindView(R.id.rbt3_tv)
    TextView rbt3Tv;
    @BindView(R.id.rbt3)
    LinearLayout rbt3;

    /**
     * Selection flags for the three cost series, all on at start. click flips them, and
     * refreshChart, setData and MyMarkerView all read them, so every flip must be followed by a
     * full chart rebuild.
     */
    private boolean isChose1 = true;
    private boolean isChose2 = true;
    private boolean isChose3 = true;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_uit)
    RelativeLayout rlUit;
    /**
     * Rebuilt on every chart refresh because it takes the data list and the three selection flags
     * when it is constructed.
     */
    private MyMarkerView mmv;
    /**
     * Last result that setDatas accepted; it stays null until then, and refreshChart returns at
     * once while it is null. It is also handed to the landscape chart screen.
     */
    private ProjectKanBanDetailsBean projectKanBanDetailsBean;
    @BindView(R.id.chart_hint)
    TextView chartHint;

    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.iv_unit)
    ImageView ivUnit;

    boolean showValue;
    @BindView(R.id.iv_biaopan)
    ImageView ivBiaopan;
    @BindView(R.id.iv_zhizhen)
    ImageView ivZhizhen;
    @BindView(R.id.iv_yuan)
    ImageView ivYuan;
    @BindView(R.id.mark1)
    TextView mark1;
    @BindView(R.id.mark2)
    TextView mark2;
    @BindView(R.id.mark3)
    TextView mark3;
    @BindView(R.id.jianyi)
    TextView jianyi;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;

    /**
     * Returns the presenter to the base class and keeps the same instance in the typed field.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProjectKanBanDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        rlBack.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        rbt1.setOnClickListener(this);
        rbt2.setOnClickListener(this);
        rbt3.setOnClickListener(this);
        ivImage.setOnClickListener(this);
    }

    /**
     * Hides the navigation bar of the host screen while this detail page is shown.
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban_details;
    }


    /**
     * Sets the title from the arguments before the data request starts, so the header is filled
     * even while loading; the no-data text is what the chart shows until setData gives it a data
     * set.
     */
    @Override
    protected void init() {
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");
            projectId = getArguments().getInt("projectId");
            tvTitle.setText(projectName);
        }
        fragmentHomePageOneChart.setNoDataText("暂未生成成本曲线");
        ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
        // Starts the data load; the result comes back through setDatas, and getProjectId supplies
        // the id that was read above.
        presenter.getDatas();
    }

    /**
     * Handles every view registered in setListeners, dispatching on the view id.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land://转屏
                // Opens the landscape chart with the current bean and a type tag naming this
                // screen; before the first successful load the bean is still null.
                Intent intent = new Intent(getActivity(), LineChartLandScapeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projectKanBanDetailsBean", projectKanBanDetailsBean);
                bundle.putString("type", "ProjectKanBanDetailsFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_image://曲线数值单位
                // Shows or hides the unit note image, using isShowNote to remember its current
                // state.
                if (isShowNote) {
                    ivUnit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    ivUnit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;
            case R.id.rl_back://返回
                moveBack();
                break;
            case R.id.rbt1://计划工作预算费用
                // Grey text marks a deselected series and dark text a selected one; the flag is
                // flipped at the same time so the text colour and the flag stay in step.
                if (isChose1) {
                    rbt1Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose1 = false;
                } else {
                    rbt1Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose1 = true;
                }
                // The old marker holds the previous flags, so its contents are dropped before the
                // chart is cleared and a new marker is built.
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                // Clearing first removes the old data sets, so refreshChart starts from an empty
                // chart whichever series are now on.
                fragmentHomePageOneChart.clear();
                refreshChart();
                break;
            case R.id.rbt2://已完成工作预算费用
                if (isChose2) {
                    rbt2Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose2 = false;
                } else {
                    rbt2Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose2 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                fragmentHomePageOneChart.clear();
                refreshChart();
                break;
            case R.id.rbt3://已完成工作实际费用
                if (isChose3) {
                    rbt3Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose3 = false;
                } else {
                    rbt3Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose3 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                fragmentHomePageOneChart.clear();
                refreshChart();
                break;
        }
    }

    /**
     * Chooses among three layouts from the number of data points: none gives a no-cost text, one
     * gives a text summary of that point, and two or more give the full line chart. The chart path
     * sets the axes, the y range and the marker, then calls setData and installs the custom y-axis
     * renderer.
     */
    private void refreshChart() {
        if (projectKanBanDetailsBean == null) {
            return;
        }
        fragmentHomePageOneChart.setVisibility(View.VISIBLE);
        chartHint.setVisibility(View.VISIBLE);
        if (projectKanBanDetailsBean.getData() != null && projectKanBanDetailsBean.getData().size() > 0) {
            // A single point cannot draw a line, so the chart and rotate button are hidden and its
            // three figures are written into chartHint instead.
            if (projectKanBanDetailsBean.getData().size() < 2) {
                changeLand.setVisibility(View.INVISIBLE);
                fragmentHomePageOneChart.setVisibility(View.INVISIBLE);
                rlUit.setVisibility(View.GONE);

                // Builds the date followed by the planned budget, the earned budget and the actual
                // cost of that point, with blank lines between them; null values appear as the
                // text "null".
                String s = projectKanBanDetailsBean.getData().get(0).getUpdateat() + "\n\n" +
                        "计划工作预算费用" + "  " + projectKanBanDetailsBean.getData().get(0).getBudgetWorkCost() + "\n\n" +
                        "已完成工作预算费用" + "  " + projectKanBanDetailsBean.getData().get(0).getBudgetFinishedCost() + "\n\n" +
                        "已完成工作实际费用" + "  " + projectKanBanDetailsBean.getData().get(0).getTotalcostall();
                chartHint.setText(s);
            } else {
                changeLand.setVisibility(View.VISIBLE);
                fragmentHomePageOneChart.setVisibility(View.VISIBLE);
                fragmentHomePageOneChart.setVisibility(View.VISIBLE);
                chartHint.setText("");
                rlUit.setVisibility(View.GONE);
                fragmentHomePageOneChart.setDragEnabled(false);//无滑动
                fragmentHomePageOneChart.setScaleEnabled(false); //无放大
                XAxis xAxis = fragmentHomePageOneChart.getXAxis();
                // The marker gets the raw data list and the current flags, so it matches the
                // series that setData is about to build.
                mmv = new MyMarkerView(getContext(), "ProjectKanBanDetailsFragment", projectKanBanDetailsBean.getData(), isChose1, isChose2, isChose3); //MarkView点击显示
                fragmentHomePageOneChart.setMarker(mmv);
                fragmentHomePageOneChart.getLegend().setEnabled(false); // 去掉图例
                // There is one label per data index; index 0 is left blank and each other index
                // holds that point's update date. For example, three points give the labels "",
                // date1 and date2.
                String[] x = new String[projectKanBanDetailsBean.getData().size()];// 横坐标名称
                for (int i = 0; i < projectKanBanDetailsBean.getData().size(); i++) {
                    if (i == 0) {//去除第一个日期
                        x[i] = "";
                    } else {
                        x[i] = projectKanBanDetailsBean.getData().get(i).getUpdateat();
                    }
                }
                xAxis.setGranularity(1f);//间隔单位
                // One label per point, with a granularity of 1, keeps a label on every integer x,
                // which matches the x values that setData uses.
                xAxis.setLabelCount(projectKanBanDetailsBean.getData().size());
                xAxis.setLabelRotationAngle(-20f);//旋转角度
                xAxis.setAvoidFirstLastClipping(false);//让开始的值和结束的是否留有空白
                xAxis.setValueFormatter(new MyXAxisValueFormatter(x));
                fragmentHomePageOneChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
                fragmentHomePageOneChart.animateY(2500, Easing.EasingOption.EaseInSine);//图表出动画
                fragmentHomePageOneChart.setExtraBottomOffset(5);// 设置图表在下部的偏移量，固定线能完全显示
                fragmentHomePageOneChart.getDescription().setEnabled(false);// 去掉描述
                fragmentHomePageOneChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//x 显示在下方
                fragmentHomePageOneChart.getXAxis().setDrawGridLines(true);//设置X轴线
                fragmentHomePageOneChart.getAxisRight().setEnabled(false);
                fragmentHomePageOneChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
                fragmentHomePageOneChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
                YAxis leftAxis = fragmentHomePageOneChart.getAxisLeft(); //获取左Y轴
                leftAxis.setDrawGridLines(true);//设置左Y轴线
                leftAxis.setSpaceBottom(0);
                leftAxis.enableGridDashedLine(3f, 1f, 0f);//Y轴虚线
                leftAxis.setAxisMinValue(0);
                // Largest value among the selected series only. Null strings are skipped, and
                // other strings go to Float.parseFloat, so they must be numeric.
                float maxNumber = 0;
                for (int i = 0; i < projectKanBanDetailsBean.getData().size(); i++) {
                    if (isChose1) {
                        if (projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost() != null) {
                            if (maxNumber <
                                    Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost())) {
                                maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost());
                            }
                        }
                    }
                    if (isChose2) {
                        if (projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost() != null) {
                            if (maxNumber <
                                    Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost())) {
                                maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost());
                            }
                        }
                    }
                    if (isChose3) {
                        if (projectKanBanDetailsBean.getData().get(i).getTotalcostall() != null) {
                            if (maxNumber <
                                    Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getTotalcostall())) {
                                maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getTotalcostall());
                            }
                        }
                    }
                }
                // The axis starts at 0. A largest value under 11 gets a fixed top of 10; otherwise
                // the top is 1.4 times the largest value, so a largest value of 50000 gives a top
                // of 70000 and leaves space above the highest line.
                if (maxNumber < 11) {
                    leftAxis.setAxisMaxValue(10);//最大显示值
                } else {
                    leftAxis.setAxisMaxValue(((float) 1.4) * maxNumber);//最大显示值
                }
                fragmentHomePageOneChart.setExtraRightOffset(30f);
                // Builds and sets the line data from the current flags; 10 is passed as the range
                // argument.
                setData(projectKanBanDetailsBean.getData().size(), 10);
                // Installed after the data and axis range are set; when the renderer computes the
                // axis, it installs the label formatter and sets the shared divisor.
                CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(
                        fragmentHomePageOneChart.getViewPortHandler(),
                        fragmentHomePageOneChart.getAxisLeft(),
                        fragmentHomePageOneChart.getTransformer(YAxis.AxisDependency.LEFT)
                );
                fragmentHomePageOneChart.setRendererLeftYAxis(yAxisRenderer);
            }
        } else {
            // Null or empty data hides the chart and rotate button and shows the no-cost text.
            fragmentHomePageOneChart.setVisibility(View.INVISIBLE);
            rlUit.setVisibility(View.GONE);
            changeLand.setVisibility(View.INVISIBLE);
            chartHint.setText("暂未产生成本");
        }
    }

    /**
     * Rotates the dial pointer from start to end degrees over five seconds. The pivot is the
     * pointer's bottom-left corner, so it swings around its base; negative angles turn it
     * anticlockwise and positive angles clockwise.
     */
    private void startPropertyAnim(float start, float end) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivZhizhen, "rotation", start, end);
        ivZhizhen.setPivotX(0f);
        ivZhizhen.setPivotY(ivZhizhen.getHeight());
        anim.setDuration(5000);
        anim.start();
    }

    /**
     * Builds one LineDataSet for each selected series, with point i at x = i, and sets them on the
     * chart. count must not exceed the data size, because every index up to count - 1 is read.
     */
    private void setData(int count, float range) {

        // With no series selected, the chart area is hidden and the no-cost text shown, but an
        // empty LineData is still set below, so the chart holds no stale lines.
        if (!isChose1 && !isChose2 && !isChose3) {
            fragmentHomePageOneChart.setVisibility(View.INVISIBLE);
            rlUit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            changeLand.setVisibility(View.INVISIBLE);
            chartHint.setText("暂未产生成本");
        } else {
            tv_unit.setVisibility(View.VISIBLE);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (isChose1) {
            rlUit.setVisibility(View.GONE);
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                float val;
                if (projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost() == null) {
                    val = 0;
                } else {
                    // A null cost becomes 0. Otherwise the string is parsed as a double, passed
                    // through SaveSecondUtil.saveSecond, and the BigDecimal built from its result
                    // is narrowed to a float.
                    val = new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost()))).floatValue();
                }
                values.add(new Entry(i, val, null));
            }
            // Kept in a field so the current planned-budget set stays reachable after the method
            // returns; set2 and set3 below follow the same pattern.
            set1 = new LineDataSet(values, "计划工作预算费用");
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawIcons(false);//不显示图标
            set1.setDrawValues(false);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.color_ff6666));
            set1.setLineWidth(5f);
            set1.setDrawCircles(false);
            set1.setValueTextSize(10);
            set1.setDrawCircleHole(false);
            // On API levels below 18 the fill colour is set to black explicitly.
            if (Utils.getSDKInt() < 18) {// 低版本填充色
                set1.setFillColor(Color.BLACK);
            }
            dataSets.add(set1);
        }
        if (isChose2) {
            rlUit.setVisibility(View.GONE);
            ArrayList<Entry> values2 = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                float val2;
                if (projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost() == null) {
                    val2 = 0;
                } else {
                    val2 = new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost()))).floatValue();
                }

                values2.add(new Entry(i, val2, null));
            }

            set2 = new LineDataSet(values2, "已完成工作预算费用");

            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setColor(ContextCompat.getColor(getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);//不显示图标
            set2.setDrawValues(false);
            set2.setLineWidth(5f);
            set2.setValueTextSize(10);
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(false);//不显示点
            dataSets.add(set2);
        }
        if (isChose3) {
            rlUit.setVisibility(View.GONE);
            ArrayList<Entry> values3 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                float val3;
                if (projectKanBanDetailsBean.getData().get(i).getTotalcostall() == null) {
                    val3 = 0;
                } else {
                    val3 = new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(i).getTotalcostall()))).floatValue();
                }
                values3.add(new Entry(i, val3, null));
            }
            set3 = new LineDataSet(values3, "已完成工作实际费用");
            set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set3.setColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);//不显示图标
            set3.setDrawValues(false);
            set3.setLineWidth(5f);
            set3.setValueTextSize(10);
            set3.setDrawCircleHole(false);
            set3.setDrawCircles(false);//不显示点
            dataSets.add(set3);
        }
        LineData data = new LineData(dataSets);

        // Divides values by the shared divisor that USVolumeYAxisFormatter sets, so point values
        // use the same unit as the axis labels. divisor stays 0 until the renderer has created a
        // formatter.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String d = String.format("%.2f", value / divisor);
                if (d == null) {
                    d = "0.00";
                }
                return d;
            }
        });

        // set data
        fragmentHomePageOneChart.setData(data);

    }

    /**
     * Unit divisor shared by the value formatter and the axis formatter; it is assigned only in
     * the USVolumeYAxisFormatter constructor.
     */
    private int divisor;

    /**
     * Formats left y-axis labels in units of the divisor. Constructing an instance also writes the
     * divisor field of the enclosing fragment, so the point-value formatter then uses the same
     * unit.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int HUNDRED_MILLION = 100000000;
        private static final int TEN_THOUSAND = 1000;

        public USVolumeYAxisFormatter(float maxVolume) {
            // 设置数值显示的除数
            divisor = getDivisor(maxVolume);
        }

        /**
         * Returns 10000 whatever maxVolume is.
         */
        public int getDivisor(float maxVolume) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formattedValue;
            // Zero is printed as a plain "0" so that the bottom label has no decimals.
            if (value == 0) {
                return "0";
            }
            // Below 70000 the label has two decimals, so 35000 with a divisor of 10000 prints
            // "3.50". At or above 70000 the cast applies to value first, then integer division
            // truncates, so 75000 prints "7" and 140000 prints "14".
            if (value < 70000) {
                formattedValue = String.format("%.2f", value / divisor);
                return formattedValue;
            } else {
                formattedValue = "" + (int) value / divisor;
                return formattedValue;
            }
        }
    }

    /**
     * A y-axis renderer that sets the label formatter from the axis labels it has just computed.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            // super.computeAxis fills mEntries with the label values. Once there are at least two
            // labels, the absolute value of the top one is passed to a new formatter, which also
            // updates the shared divisor.
            if (mYAxis.mEntryCount > 1) {
                // y轴显示的最大值
                float topLabelValue = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabelValue));
            }
        }
    }

    /**
     * The three series built by setData, in the order planned budget, earned budget and actual
     * cost.
     */
    LineDataSet set1, set2, set3;

    //返回键回到上一页
    @Override
    protected void setCodeBack() {
        // Routes the host activity's back handling to this fragment, so the hardware back key
        // leaves the page the same way as the back button in the title bar.
        MainActivity.getMainActivity()
                .setCodeBack(new OnCodeBack() {
                    @Override
                    public void onBackPressed() {
                        moveBack();
                    }
                });
    }

    /**
     * Both back paths use this, so leaving the page goes through FragmentFactory in every case.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view that the base class inflates; the bound views
        // are used by init, initViews and setListeners.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView after the base class has destroyed the view.
        unbinder.unbind();
    }

    /**
     * 设置数据成功
     */
    @Override
    public void showSuccessMsg() {

    }

    /**
     * 设置数据失败
     */
    @Override
    public void showErrorMsg() {

    }

    /**
     * 显示dialog的loading
     */
    @Override
    public void showLoading() {
        // Shows the base class loading dialog; hideLoading cancels the same dialog.
        getDialog().show();

    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Tracks whether the unit note image is showing; the iv_image click reads it and flips it.
     */
    private boolean isShowNote = false;


    // 接口回调方法
    @Override
    public void setDatas(ProjectKanBanDetailsBean bean) {
        // Accepts only a status code of "1". On success it stores the bean first, because
        // refreshChart reads the field and not the parameter, and the project cost block must be
        // present, because fillBottomViews reads it without a null check. Any other status shows
        // the bean's message as a toast and keeps the previous data.
        if ("1".equals(bean.getStatusCode())) {
            projectKanBanDetailsBean = bean;
            tvProjectAdvise.clearComposingText();
            if (bean.getCurveAnalysisInfo() != null) {
                // When analysis exists, the advice text wraps its content, with 30-pixel margins
                // on all sides.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                param.setMargins(30, 30, 30, 30);
                tvProjectAdvise.setLayoutParams(param);
                SpannableString spannableString1 = new SpannableString("现状描述" + "\n" + bean.getCurveAnalysisInfo().getRelation() + "\n" + "\n");
                // Each section starts with a four-character heading; the span from 0 to 4 colours
                // just that heading red, and the body that follows keeps the default colour.
                spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString spannableString2 = new SpannableString("分析原因" + "\n" + bean.getCurveAnalysisInfo().getAnalysis() + "\n" + "\n");
                spannableString2.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString spannableString3 = new SpannableString("采取措施 " + "\n" + bean.getCurveAnalysisInfo().getRemark());
                spannableString3.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(spannableString1);
                ssb.append(spannableString2);
                ssb.append(spannableString3);
                tvProjectAdvise.setText(ssb);
            } else {
                tvProjectAdvise.setText("");
                // Without analysis, the text is emptied and the view is given a fixed height of
                // 240 pixels, so the block keeps its space.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        240);
                param.setMargins(30, 30, 30, 30);
                tvProjectAdvise.setLayoutParams(param);
            }
            // The chart is refreshed before the cost figures are filled; both read only this
            // result.
            refreshChart();
            fillBottomViews(bean.getProjectCost());
        } else {
            ToastUtil.showToast(getContext(), bean.getMsg());
        }
    }

    /**
     * Returns the id taken from the arguments in init.
     */
    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * Writes the bid, actual and planned costs with a yuan sign, showing "0" for null values. It
     * then compares the three amounts to choose the safe or warning icon and the final angle of
     * the dial pointer.
     */
    private void fillBottomViews(ProjectKanBanDetailsBean.ProjectCostBean bean) {
        tvBid.setText("¥" + (bean.getTenderProjectCost() == null ? "0" : bean.getTenderProjectCost()));
        tvActual.setText("¥" + (bean.getTotalcostall() == null ? "0" : bean.getTotalcostall()));
        tvPlan.setText("¥" + (bean.getBudgetWorkCost() == null ? "0" : bean.getBudgetWorkCost()));
        String bid = bean.getTenderProjectCost();
        String earn = bean.getTotalcostall();
        String plan = bean.getBudgetWorkCost();
        double bidDouble = 0d;
        double earnDouble = 0d;
        double planDouble = 0d;
        // Null or empty strings count as 0; any other string goes to Double.valueOf, so it must be
        // numeric.
        if (bid != null && bid.length() > 0) {
            bidDouble = Double.valueOf(bid);
        }
        if (earn != null && earn.length() > 0) {
            earnDouble = Double.valueOf(earn);
        }
        if (plan != null && plan.length() > 0) {
            planDouble = Double.valueOf(plan);
        }
        // Zero actual cost always turns the pointer to -90 and leaves the icon as it is; init sets
        // it to the safe icon.
        if (earnDouble == 0d) {
            startPropertyAnim(0, -90);
        } else {
            // The branches below cover every ordering of the three amounts, including ties, and
            // each ordering matches exactly one branch, so one icon is set and one animation runs.
            // For example, actual 80, bid 100 and plan 120 match this first branch: safe icon,
            // pointer at -45.
            if (earnDouble < bidDouble && bidDouble < planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
                startPropertyAnim(0, -45);
            }

            if (earnDouble < planDouble && planDouble < bidDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
                startPropertyAnim(0, -45);
            }

            if (earnDouble < bidDouble && bidDouble == planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
                startPropertyAnim(0, -45);
            }

            // Here and below, the actual cost reaches or passes the smaller of bid and plan, so
            // the warning icon is used and the pointer ends at 45. For example, actual 130, bid
            // 100 and plan 90 match this branch.
            if (earnDouble > bidDouble && bidDouble > planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (earnDouble > planDouble && planDouble > bidDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (planDouble > earnDouble && earnDouble > bidDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (earnDouble == bidDouble && bidDouble > planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (earnDouble == bidDouble && bidDouble < planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (earnDouble > bidDouble && bidDouble == planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (earnDouble == planDouble && planDouble > bidDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            if (bidDouble == earnDouble && earnDouble == planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
                startPropertyAnim(0, 45);
            }

            // The actual cost lies between plan and bid, with the bid highest: safe icon, pointer
            // at -5. For example, bid 100, actual 90 and plan 50.
            if (bidDouble > earnDouble && earnDouble > planDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
                startPropertyAnim(0, -5);
            }

            // The actual cost equals the plan and both are below the bid: safe icon, pointer at 5.
            if (earnDouble == planDouble && planDouble < bidDouble) {
                ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
                startPropertyAnim(0, 5);
            }
        }
    }

    /**
     * Returns data2 plus a random int in the range 0 to data1 - 1, as a float. The int addition
     * happens before the string concatenation, so a random 3 with data2 = 10 gives "13", which
     * parses to 13f. data1 must be positive.
     */
    private float testRandom(int data1, int data2) {
        Random random = new Random();
        return Float.parseFloat(random.nextInt(data1) + data2 + "");
    }

    /**
     * Current dial position for toLeft, toMid and toRight; it starts at MID.
     */
    private int current = 2;

    /**
     * Moves the pointer to -60 with the safe icon, animating from +60 or from 0 depending on where
     * it was. If it is already at LEFT, no case matches and no animation runs.
     */
    private void toLeft() {
        ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
        switch (current) {
            case RIGHT:
                startPropertyAnim(60, -60);
                break;
            case MID:
                startPropertyAnim(0, -60);
                break;
        }
        current = LEFT;
    }

    /**
     * Dial position codes stored in current.
     */
    private static final int RIGHT = 3;
    private static final int MID = 2;
    private static final int LEFT = 1;
    private static final int NEXT = 1;
    private static final int PREVIOUS = -1;

    /**
     * Brings the pointer back to 0 from either side with the safe icon; if it is already at MID,
     * no animation runs.
     */
    private void toMid() {
        ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
        switch (current) {
            case LEFT:
                startPropertyAnim(-60, 0);
                break;
            case RIGHT:
                startPropertyAnim(60, 0);
                break;
        }
        current = MID;
    }

    /**
     * Moves the pointer to +60 with the warning icon, animating from -60 or from 0; if it is
     * already at RIGHT, no animation runs.
     */
    private void toRight() {
        ivIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
        switch (current) {
            case LEFT:
                startPropertyAnim(-60, 60);
                break;
            case MID:
                startPropertyAnim(0, 60);
                break;
        }
        current = RIGHT;
    }
}
