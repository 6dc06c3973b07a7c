/*
 * Drives a screen for one area: a bar chart of three cost totals above a list of projects. init
 * reads the area name and id from the arguments, sets a RecyclerView adapter over mDatas and asks
 * the presenter for data. The presenter answers through setDatas, which fills the list and then
 * draws the chart with initChart. The left axis of the chart is drawn by an inner renderer that
 * installs a ten-thousand-based label formatter each time the axis is computed. Taps toggle the
 * value labels and a unit hint, open a landscape chart, or push a details fragment for one
 * project.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectkanban.adapter.ProjectKanBanAreaAdapter;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanAreaContract;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanAreaPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * Acts as the view side of the contract. The BindView fields are filled by ButterKnife in
 * onCreateView and cleared in onDestroyView, so they can only be used between those two calls.
 */
public class ProjectKanBanAreaFragment extends BaseFragment implements ProjectKanBanAreaContract.View {

    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.chart_hint)
    TextView chartHint;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_unit)
    ImageView ivUnit;
    @BindView(R.id.rl_uit)
    RelativeLayout rlUit;
    private ProjectKanBanAreaAdapter adapter;
    /**
     * Backing list shared with the adapter. setDatas appends to it and notifies the adapter, and
     * item clicks index into it by position.
     */
    private List<ProjectKanBanAreaListBean.BodyBean.ListBean> mDatas;
    private ProjectKanBanAreaPresenter presenter;
    private String name;
    /**
     * Stays 0 when the arguments lack "areaId", since Bundle.getInt returns 0 for a missing key.
     * It is exposed through getAreaId.
     */
    private int areaId;
    //投标成本
    private Double bidSum = 0d;
    //计划成本
    private Double planSum = 0d;
    //实际成本
    private Double actualSum = 0d;
    /**
     * Data set returned by MPChartHelper in initChart. It stays null until data arrives, which the
     * chart click listener checks for.
     */
    private BarDataSet set;
    /**
     * True means the value labels are currently hidden, so the next chart tap shows them again.
     */
    private boolean isShowValue;
    /**
     * Tracks whether ivUnit is visible. Taps on ivImage toggle it.
     */
    private boolean isShowNote = false;


    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so init can call getDatas without a cast.
        presenter = new ProjectKanBanAreaPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban_area;
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so hardware back pops this fragment the
        // same way a tap on rl_back does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    protected void init() {
        mDatas = new ArrayList<>();
        // Without arguments the title stays unset and areaId stays 0.
        if (getArguments() != null) {
            name = getArguments().getString("name");
            areaId = getArguments().getInt("areaId");
            tvTitle.setText(name);
        }
        // The list and adapter are built before presenter.getDatas is called, so setDatas has both
        // ready to fill.
        adapter = new ProjectKanBanAreaAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProjectKanBanAreaAdapter.ProjectKanBanAreaVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                switch (view.getId()) {
                    case R.id.ll_details:
                        ProjectKanBanDetailsFragment fragment = new ProjectKanBanDetailsFragment();
                        Bundle bundle = new Bundle();
                        // postion indexes mDatas directly, so it relies on the adapter showing the
                        // same list in the same order.
                        bundle.putString("projectName", mDatas.get(postion).getProName());
                        bundle.putInt("projectId", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, ProjectKanBanAreaFragment.this);
                        break;
                }
            }
        });
        presenter.getDatas();
    }

    @Override
    protected void setListeners() {
        // These three views go through this fragment's click method, while the chart gets its own
        // listener below.
        rlBack.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set is assigned only in initChart, so a tap before setDatas has run does
                // nothing. isShowValue starts false, so the first click hides the value labels.
                if (set == null) {
                    return;
                }
                if (isShowValue) {
                    set.setDrawValues(true);
                    isShowValue = false;
                } else {
                    set.setDrawValues(false);
                    isShowValue = true;
                }
                // Redraws so the label change shows at once.
                chart.invalidate();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.change_land:
                // Passes the three sums as doubles for the landscape activity. Before setDatas
                // runs, all three are 0.
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "ProjectKanBanOneFragment");
                b.putDouble("bidSum", bidSum);
                b.putDouble("planSum", planSum);
                b.putDouble("actualSum", actualSum);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.iv_image:
                if (isShowNote == true) {
                    ivUnit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    ivUnit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;

        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * app 可以显示fragment 的条件
     */
    private void indexSwitch() {
        // greenDAO's unique() yields null when no Function row has that name, and the null checks
        // below handle that case.
        Function costStatistics = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectCount = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (costStatistics != null) {
            String costFunctionName = costStatistics.getFunctionName();
            if ("项目成本曲线图分析".equals(costFunctionName)) {
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundleType = new Bundle();
                // type is 2 when only the first function exists and 3 when the second exists as
                // well. flag is 2 in both cases.
                int type = 2;
                if (projectCount != null && "项目汇总".equals(projectCount.getFunctionName())) {
                    type = 3;
                }
                bundleType.putInt("type", type);
                bundleType.putInt("flag", 2);
                homeReplaceFragment.setArguments(bundleType);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
                return;
            }
        }
    }


    /**
     * The arguments are the bid, plan and actual totals in that order. Their positions must line
     * up with the labels in x and the entries of colors.
     */
    private void initChart(Double i, Double i1, Double i2) {

        chart.setVisibility(View.VISIBLE);

        String[] x = {"投标金额", "计划金额", "实际金额"};

        List<Float> list = new ArrayList<>();
        Double itemBill = i;
        Double ItemMeasureFee = i1;
        Double ItemOtherFee = i2;
        List<Double> doubles = new ArrayList<>();
        doubles.add(itemBill);
        doubles.add(ItemMeasureFee);
        doubles.add(ItemOtherFee);
        // Each Double becomes a float through its decimal string, so large totals lose precision
        // in list, while doubles keeps the full values. Both lists go to the helper.
        list.add(Float.parseFloat(String.valueOf(i)));
        list.add(Float.parseFloat(String.valueOf(i1)));
        list.add(Float.parseFloat(String.valueOf(i2)));

        int[] colors = {ContextCompat.getColor(getContext(), R.color.color_ee7978),
                ContextCompat.getColor(getContext(), R.color.color_f8b551),
                ContextCompat.getColor(getContext(), R.color.color_85bdee)};
        // The returned set is kept for the tap toggle. Its highlighting is turned off, so a tap
        // only switches the labels.
        set = MPChartHelper.setPoolBarChart2(chart, x, colors, list, doubles, "成本汇总",
                ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        chart.animateY(2500);
        chart.setExtraBottomOffset(15);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        // Three labels at granularity 1 give one label per bar index, 0 to 2.
        chart.getXAxis().setLabelCount(3);
        chart.getXAxis().setGranularity(1f);

        // When the axis ends up with more than one entry, CustomeYAxisRenderer replaces this
        // formatter on each axis computation.
        chart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        chart.getAxisRight().setEnabled(false);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));

        // Replaces the left-axis renderer so the custom computeAxis runs, using the axis and
        // transformer configured above.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setRendererLeftYAxis(yAxisRenderer);


    }

    /**
     * Lets the base renderer compute the axis entries, then builds a label formatter from the
     * magnitude of the top entry.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);

        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {

            // super fills mEntries and mEntryCount, which the check below reads. With one entry or
            // none, the formatter already set stays in place.
            super.computeAxis(yMin, yMax, inverted);
            // base the label formatter on the topmost axis entry
            if (mYAxis.mEntryCount > 1) {
                // Entries run upward from the axis minimum, so the last one is the top. Math.abs
                // keeps the value positive when the axis lies below zero.
                float max = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(max));
            }
        }
    }

    /**
     * Labels axis values in units of divisor. Zero prints as "0", values below 70000 (negatives
     * included) get two decimals, and larger values print as whole numbers.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private final static int TEN_THOUSAND = 10000;
        private final static int HUNDRED_MILLION = 100000000;
        private int divisor;


        public USVolumeYAxisFormatter(float maxVolume) {
            // The divisor is fixed when the formatter is built, and the renderer builds a new
            // formatter on each computation.
            divisor = getDivisor(maxVolume);

        }

        public int getDivisor(float maxValue) {
            int length = (int) Math.floor(Math.log10(maxValue));

            return TEN_THOUSAND;

        }

        @Override
        public String getFormattedValue(float v, AxisBase axis) {
            // Example with divisor 10000: 35000 gives "3.50", and 125000 gives "12" because the
            // int cast and integer division drop the remainder. String.format uses the default
            // locale, so the decimal separator can differ.
            return
                    v == 0 ? "0" :
                            v < 70000 ? String.format("%.2f", v / divisor)
                                    : (int) v / divisor + "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // super must inflate the layout first, because ButterKnife looks up the BindView fields in
        // that returned view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so no view may be used after this, and a
        // second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onFailed(String msg) {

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
    public void setDatas(ProjectKanBanAreaListBean bean) {
        // Each total is parsed from a string. A null or non-numeric value throws before the list
        // or chart is touched.
        bidSum=Double.parseDouble(bean.getBody().getTenderProjectCost());
        planSum=Double.parseDouble(bean.getBody().getBudgetWorkCost());
        actualSum=Double.parseDouble(bean.getBody().getTotalcostall());
        // Appends to whatever mDatas already holds, then notifies the adapter before the chart is
        // drawn.
        mDatas.addAll(bean.getBody().getList());
        adapter.notifyDataSetChanged();

        initChart(bidSum, planSum, actualSum);
    }

    @Override
    public int getAreaId() {
        return areaId;
    }

}
