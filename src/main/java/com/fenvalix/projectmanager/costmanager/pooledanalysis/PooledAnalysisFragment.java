/*
 * Shows a project's pooled cost analysis: a total amount, a nine-bar cost chart, and three grids
 * of cost categories whose taps open detail fragments. Loading starts in init from the stored
 * user's default project, or in onItemClicked when a project is picked in the popup. Both paths
 * call presenter.getFuctionFlag. dataFuctionFlag then records which sections the user may open and
 * requests the list, and setPooledList draws the chart and grids. The flags must be set before
 * setPooledList runs, because initRv reads them to hide sections and to choose labels and click
 * targets. mProjectId, pricingCodeState and the project name text are shared state copied into the
 * detail fragments' arguments.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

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
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.tax.TaxFragment;
import com.fenvalix.projectmanager.dataacquisition.adapter.CustomDecoration;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectListFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.CostManagerTotalBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.TaxBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ChangeScreenBackUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the contract view that receives presenter callbacks and as the listener of the
 * project-selection popup; its own view clicks arrive in onClick.
 */
public class PooledAnalysisFragment extends BaseFragment implements PooledAnalysisContract.View, PopUpItemClickedListener {
    @BindView(R.id.fragment_pooled_rv1)
    MyRecyclerView fragmentPooledRv1;
    @BindView(R.id.fragment_pooled_rv2)
    MyRecyclerView fragmentPooledRv2;
    @BindView(R.id.fragment_pooled_rv3)
    MyRecyclerView fragmentPooledRv3;
    @BindView(R.id.ll_pooled1)
    LinearLayout ll_pooled1;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    /**
     * Typed reference to the same instance that createPresenter hands to the base class, so the
     * callbacks can call presenter-specific methods.
     */
    private PooledAnalysisPresenter presenter;
    private PooledAnalysisFirstAdapter pooledAnalysisFirstAdapter;
    private PooledAnalysisRoadAdapter pooledAnalysisRoadAdapter;
    private PooledAnalysisOtherAdapter pooledAnalysisOtherAdapter;
    private TextView startTimeTv;
    private ImageView mBack;
    private ImageView mSelectProject;
    private TextView mBranchWorkFee;
    private TextView mOtherItemFee;
    private TextView mManagerFee;
    private TextView mMeasureProgramFee;
    private TextView mTotalFee;
    private TextView mWorkerFee;
    private TextView mMaterialFee;
    private TextView mFee;
    private TextView mProfitFee;
    private TextView mTaxesFee;
    private TextView mEquipmentFee;
    private ImageView mAdd;
    private MyScrollView mScrollView;
    private TextView mTitle;
    /**
     * Labels for the third grid, rebuilt in initRv. Its click handler matches on these exact
     * strings, so a label's text and its branch in the listener must change together.
     */
    private List<String> mData;
    /**
     * Stays 0 until a project is picked in the popup, where it receives the same parsed id as
     * mProjectId.
     */
    private int mParentId;
    private BarChart mChart;
    private LinearLayout projectNameRl;
    private TextView projectNameTv;
    /**
     * Static so other classes can read the full-precision chart values through getDoubles. Each
     * initChart replaces it with a new list in bar order, so readers see the values of the most
     * recent chart build.
     */
    public static List<Double> doubles;
    private String mProjectName;
    /**
     * Toggle state for the chart tap handler; initChart does not reset it.
     */
    private boolean isShowValue;
    /**
     * Bar data set returned by MPChartHelper in initChart. The chart tap handler toggles its value
     * labels, and it stays null until the first setPooledList.
     */
    private BarDataSet set;
    /**
     * Pricing code of the current project: taken from the stored user in init and from the popup
     * on selection, then forwarded to the bill list fragments.
     */
    private String pricingCodeState;
    /**
     * Created on the first click of either project row and reused afterwards; onItemClicked,
     * onUnitComing and onEventMainThread act on this instance.
     */
    private HYPopupWindow hyPopupWindow;
    private int mProjectId;
    /**
     * Tax popup rebuilt by initDialog on every setTax, replacing the previous instance.
     */
    private PopupWindow taxDialog;
    private TaxBean taxBean;
    /**
     * Decorations are kept so the previous one can be removed before a new one is added.
     * RecyclerView keeps every decoration it is given, so without the removal each reload would
     * stack another divider.
     */
    private CustomDecoration rv1Decoration;
    private CustomDecoration rv3Decoration;

    /**
     * Creates the presenter and keeps the typed reference, since the base class only sees a
     * BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new PooledAnalysisPresenter();
        return presenter;
    }


    /**
     * Returns the values from the last initChart, or null if no chart has been built yet in this
     * process.
     */
    public static List<Double> getDoubles() {
        return doubles;
    }

    /**
     * Dereferences mBack and mChart, which initViews assigns, so it depends on initViews having
     * run first.
     */
    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        // Tapping the chart flips the bars' value labels. While isShowValue is false, a tap turns
        // labels off and sets the flag true; the next tap turns them back on. invalidate then
        // redraws with the new setting.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowValue) {
                    set.setDrawValues(true);
                    isShowValue = false;
                } else {
                    set.setDrawValues(false);
                    isShowValue = true;
                }
                mChart.invalidate();
            }
        });
        ll_project.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Looks up the views that @BindView does not cover; rl_project_name is both bound to
        // rlProjectName and looked up here into projectNameRl.
        mChart = (BarChart) rootView.findViewById(R.id.chart);
        mScrollView = (MyScrollView) rootView.findViewById(R.id.scroll);
        mAdd = (ImageView) rootView.findViewById(R.id.add_img);
        mBack = (ImageView) rootView.findViewById(R.id.back_ig);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        startTimeTv = (TextView) rootView.findViewById(R.id.start_time_tv);
        projectNameTv = (TextView) rootView.findViewById(R.id.project_name_tv);
        mSelectProject = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        projectNameRl = (LinearLayout) rootView.findViewById(R.id.rl_project_name);
        mBranchWorkFee = rootView.findViewById(R.id.branch_work_fee);
        mOtherItemFee = rootView.findViewById(R.id.other_item_fee);
        mManagerFee = rootView.findViewById(R.id.manager_fee);
        mMeasureProgramFee = rootView.findViewById(R.id.measure_program_fee);
        mTotalFee = rootView.findViewById(R.id.total_fee);
        mWorkerFee = rootView.findViewById(R.id.worker_fee);
        mMaterialFee = rootView.findViewById(R.id.material_fee);
        mEquipmentFee = rootView.findViewById(R.id.equipment_fee);
        mFee = rootView.findViewById(R.id.fee);
        mProfitFee = rootView.findViewById(R.id.profit_fee);
        mTaxesFee = rootView.findViewById(R.id.taxes_fee);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pooled_analysis;
    }

    /**
     * With a default project name present, the picker row is hidden and loading starts by fetching
     * permission flags. With an empty or null name, the row stays visible and nothing loads until
     * a project is chosen.
     */
    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // life.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        mData = new ArrayList<>();
        mTitle.setText("成本管理");
        mChart.setNoDataText("");
        // Reads the first stored User, so the user table must hold at least one row or get(0)
        // throws IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectId = user.getDefaultProjectId();
        mProjectName = user.getDefaultProjectName();
        pricingCodeState = user.getPricingCode();
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
            ll_project.setVisibility(View.GONE);
            presenter.getFuctionFlag();
        } else {
            ll_project.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Permission flags set by dataFuctionFlag from the names of the functions the user holds.
     * initRv uses them to hide the general bills list and to choose which labels appear in the
     * third grid.
     */
    private boolean fenFuction = false;
    private boolean cuoFuction = false;
    private boolean qiFuction = false;
    private boolean guanFuction = false;
    private boolean guiFuction = false;
    private boolean shuiFuction = false;

    /**
     * Summary item of the last loaded list. It drives the chart and is serialized into the
     * landscape chart activity.
     */
    private PooledListBean.CommonItemsBean costBean;

    /**
     * Each of the nine nullable amounts is converted by parsing its toString, with null becoming
     * 0; a billSum printing as "1234.5" gives 1234.5 in doubles and 1234.5f in the bar list. The
     * names, colors, floats and doubles must stay in the same nine-slot order, because
     * MPChartHelper receives them as parallel arrays and lists.
     */
    private void initChart(PooledListBean.CommonItemsBean bean) {
        String[] mBarNames = new String[]{"分部分项", "措施项目", "其他项目", "管理费用",
                "清单措施费", "专业分包", "劳务分包", "规  费", "税  金"};
        List<Float> list = new ArrayList<>();
        Double billSum = bean.getBillSum() == null ? 0d : Double.parseDouble(bean.getBillSum().toString());
        Double measureSum = bean.getMeasureSum() == null ? 0d : Double.parseDouble(bean.getMeasureSum().toString());
        Double otherFee = bean.getOtherFee() == null ? 0d : Double.parseDouble(bean.getOtherFee().toString());
        Double manageFee = bean.getManageFee() == null ? 0d : Double.parseDouble(bean.getManageFee().toString());
        Double qingDanFee = bean.getBillMeasureCost() == null ? 0d : Double.parseDouble(bean.getBillMeasureCost().toString());
        Double professionFee = bean.getProfessionFee() == null ? 0d : Double.parseDouble(bean.getProfessionFee().toString());
        Double laborFee = bean.getLaborFee() == null ? 0d : Double.parseDouble(bean.getLaborFee().toString());
        Double ruleFee = bean.getRuleFee() == null ? 0d : Double.parseDouble(bean.getRuleFee().toString());
        Double taxFee = bean.getTaxFee() == null ? 0d : Double.parseDouble(bean.getTaxFee().toString());
        doubles = new ArrayList<>();
        doubles.add(billSum);
        doubles.add(measureSum);
        doubles.add(otherFee);
        doubles.add(manageFee);
        doubles.add(qingDanFee);
        doubles.add(professionFee);
        doubles.add(laborFee);
        doubles.add(ruleFee);
        doubles.add(taxFee);
        // The float list sets the bar heights while doubles keeps the unrounded values. A float
        // holds about seven significant digits, so large amounts can lose cents in the bars but
        // not in doubles.
        list.add(bean.getBillSum() == null ? 0 : billSum.floatValue());   //分部分项
        list.add(bean.getMeasureSum() == null ? 0 : measureSum.floatValue());  //措施项目
        list.add(bean.getOtherFee() == null ? 0 : otherFee.floatValue());   //其他项目
        list.add(bean.getManageFee() == null ? 0 : manageFee.floatValue());  //管理费用
        list.add(bean.getBillMeasureCost() == null ? 0 : qingDanFee.floatValue()); // 清单措施费
        list.add(bean.getProfessionFee() == null ? 0 : professionFee.floatValue());  //专业分包
        list.add(bean.getLaborFee() == null ? 0 : laborFee.floatValue());    //劳务分包
        list.add(bean.getRuleFee() == null ? 0 : ruleFee.floatValue());   //规费
        list.add(bean.getTaxFee() == null ? 0 : taxFee.floatValue());   //税金

        // Every slot uses the same color, but the array still needs one entry per bar to stay
        // aligned with mBarNames.
        int[] mBarColors = {ContextCompat.getColor(getContext(), R.color.color_6dbbff),//分部分项
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//措施项目
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//其他项目
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//管理费用
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//清单措施费
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//专业分包
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//劳务分包
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),//规费
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)};//税金

        // The returned set is stored in the field so the chart tap handler can later toggle its
        // value labels.
        set = MPChartHelper.setPoolBarChart1(mChart, mBarNames, mBarColors, list, doubles, "成本汇总", ContextCompat.getColor(getContext(), R.color.color_6dbbff));

        // With highlighting off, tapping a bar does not mark it as selected.
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        mChart.setExtraBottomOffset(15);
        mChart.getDescription().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴为底部
        mChart.getXAxis().setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole indices, so each label sits under one bar
        // rather than between bars.
        mChart.getXAxis().setLabelCount(8);
        mChart.getXAxis().setGranularity(1);

        // This formatter is in effect only until the custom renderer's first computeAxis with more
        // than one entry, which replaces it with USVolumeYAxisFormatter.
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        mChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));

        // Replaces the left-axis renderer so that the label formatter is picked after
        // MPAndroidChart has computed the axis entries.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(),
                mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);
    }

    /**
     * Routes the activity's back press to moveBack.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Both ll_project and rl_project_name open the same project popup. The first click only
     * constructs it; later clicks reuse the instance through showPopWindow1. Selections come back
     * through onItemClicked and onUnitComing, because this fragment is passed as the popup's
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean>(getActivity(),
                            R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.back_ig:
                moveBack();
                break;
            case R.id.rl_project_name:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean>(getActivity(),
                            R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            // Opens the landscape chart with the cached costBean. costBean is null until
            // setPooledList, which is also where this button is made visible.
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "POOLED_ANALYSIS");
                bundle.putSerializable("bean", costBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pops this fragment through FragmentFactory; the back icon and the activity back handler both
     * use it.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Each time the fragment is shown again, its back handler is reinstalled on the activity, so
     * back presses reach moveBack for this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden)
            setCodeBack();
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

    /**
     * Requests the pooled list only when the project list has a body; a null body ends the chain
     * here.
     */
    @Override
    public void setProjectList(SelectProjectNameData data) {
        if (data.getBody() != null) {
            presenter.getList();
        }
    }

    @Override
    public void setDetails(CostManagerTotalBean details) {


    }

    /**
     * Stores the tax data first, because initDialog reads taxBean through assignDialogView.
     */
    @Override
    public void setTax(TaxBean tax) {
        taxBean = tax;
        initDialog();
    }

    /**
     * Sets, for each granted function name, the first matching flag in the else-if chain, so a
     * name that contains several labels sets only the earliest one. Names matching none are
     * ignored, and data.getData() must be non-null. The list request is sent only after the loop,
     * so initRv sees the final flags.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        List<PlatformAuthoBean.DataBean> data1 = data.getData();
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).getFunctionName().contains("分部分项")) {
                fenFuction = true;
            } else if (data1.get(i).getFunctionName().contains("措施项目")) {
                cuoFuction = true;
            } else if (data1.get(i).getFunctionName().contains("其他项目")) {
                qiFuction = true;
            } else if (data1.get(i).getFunctionName().contains("管理费用")) {
                guanFuction = true;
            } else if (data1.get(i).getFunctionName().contains("规费管理")) {
                guiFuction = true;
            } else if (data1.get(i).getFunctionName().contains("税金管理")) {
                shuiFuction = true;
            }
        }
        presenter.getList();
    }

    /**
     * A null moneySum shows "0.00". Otherwise the string is parsed and formatted with grouping, so
     * "1234567.8" shows as "1,234,567.80", and a non-numeric moneySum throws
     * NumberFormatException. The chart is built before the grids.
     */
    @Override
    public void setPooledList(PooledListBean pooledListBean) {
        changeLand.setVisibility(View.VISIBLE);
        if (pooledListBean.getMoneySum() == null) {
            tvTotalPrice.setText("0.00");
        } else {
            tvTotalPrice.setText(new DecimalFormat("#,##0.00").format(Double.parseDouble(pooledListBean.getMoneySum())));
        }
        costBean = pooledListBean.getCommonItems();
        //初始化图表
        initChart(costBean);
        initRv(pooledListBean);
    }

    /**
     * Rebuilds all three sections from the response: general bills, road chapters filtered by
     * name, and the fixed plus permitted cost categories. New adapters are created on every call.
     */
    private void initRv(PooledListBean pooledListBean) {
        //分部分项
        //措施项目
        if (pooledListBean.getGeneralBills() == null) {
            fragmentPooledRv2.setVisibility(View.GONE);
        } else {
            // With neither branch nor measure permission, the general bills list is hidden even
            // when data exists.
            if (!fenFuction && !cuoFuction) {//无权限
                fragmentPooledRv2.setVisibility(View.GONE);
            } else {
                fragmentPooledRv2.setVisibility(View.VISIBLE);
                fragmentPooledRv2.setLayoutManager(new LinearLayoutManager(getContext()));
                pooledAnalysisFirstAdapter = new PooledAnalysisFirstAdapter(pooledListBean.getGeneralBills(), getContext(), fenFuction, cuoFuction);
                fragmentPooledRv2.setAdapter(pooledAnalysisFirstAdapter);
                pooledAnalysisFirstAdapter.setOnItemClickListener(new PooledAnalysisFirstAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(int FirstPostion, int secondPostion) {
                        // Routing depends on the two flags. With both, column 0 opens the branch
                        // work list and any other column opens the measure list. With only one,
                        // column 0 opens the permitted list and other columns do nothing. The
                        // adapter is given the same two flags.
                        if (fenFuction && cuoFuction) {//两个都有权限
                            if (secondPostion == 0) {
                                BranchWorkListFragment branchWorkFragment = new BranchWorkListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("titleName", "分部分项");
                                bundle.putInt("projectId", mProjectId);
                                bundle.putString("projectName", projectNameTv.getText().toString());
                                bundle.putString("status", "B");
                                // The parent id and industry type come from the general bill row
                                // at FirstPostion.
                                bundle.putInt("parentId", pooledListBean.getGeneralBills().get(FirstPostion).getId());
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putString("industryType", pooledListBean.getGeneralBills().get(FirstPostion).getName());
                                bundle.putString("type", "1");
                                branchWorkFragment.setArguments(bundle);
                                FragmentFactory.addFragment(branchWorkFragment, PooledAnalysisFragment.this);
                            } else {
                                MeasureProjectListFragment measureProgramFragment = new MeasureProjectListFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("titleName", "措施项目");
                                bundle1.putInt("projectId", mProjectId);
                                bundle1.putString("projectName", projectNameTv.getText().toString());
                                bundle1.putString("pricingCodeState", pricingCodeState);
                                bundle1.putString("industryType", pooledListBean.getGeneralBills().get(FirstPostion).getName());
                                measureProgramFragment.setArguments(bundle1);
                                FragmentFactory.addFragment(measureProgramFragment, PooledAnalysisFragment.this);
                            }
                        } else if (!fenFuction && cuoFuction) {//只有措施项目权限
                            if (secondPostion == 0) {
                                MeasureProjectListFragment measureProgramFragment = new MeasureProjectListFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("titleName", "措施项目");
                                bundle1.putInt("projectId", mProjectId);
                                bundle1.putString("projectName", projectNameTv.getText().toString());
                                bundle1.putString("pricingCodeState", pricingCodeState);
                                bundle1.putString("industryType", pooledListBean.getGeneralBills().get(FirstPostion).getName());
                                measureProgramFragment.setArguments(bundle1);
                                FragmentFactory.addFragment(measureProgramFragment, PooledAnalysisFragment.this);
                            }
                        } else if (fenFuction && !cuoFuction) {//只有分部分项权限
                            if (secondPostion == 0) {
                                BranchWorkListFragment branchWorkFragment = new BranchWorkListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("titleName", "分部分项");
                                bundle.putInt("projectId", mProjectId);
                                bundle.putString("projectName", projectNameTv.getText().toString());
                                bundle.putString("status", "B");
                                bundle.putInt("parentId", pooledListBean.getGeneralBills().get(FirstPostion).getId());
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putString("industryType", pooledListBean.getGeneralBills().get(FirstPostion).getName());
                                bundle.putString("type", "1");
                                branchWorkFragment.setArguments(bundle);
                                FragmentFactory.addFragment(branchWorkFragment, PooledAnalysisFragment.this);
                            }
                        }
                    }
                });
            }
        }

        if (pooledListBean.getRoadBills() == null) {
            ll_pooled1.setVisibility(View.GONE);
        } else {
            // Keeps only road rows whose name contains one of the chapter labels from 100章 to
            // 700章, skipping rows with a null name; getRoadData must return a non-null list.
            List<PooledListBean.RoadBillsBean.RoadDataBean> roadDatas = pooledListBean.getRoadBills().getRoadData();
            List<PooledListBean.RoadBillsBean.RoadDataBean> roadData = new ArrayList<>();
            for (int i = 0; i < roadDatas.size(); i++) {
                if (roadDatas.get(i).getName() != null) {
                    if (roadDatas.get(i).getName().contains("100章") ||
                            roadDatas.get(i).getName().contains("200章") ||
                            roadDatas.get(i).getName().contains("300章") ||
                            roadDatas.get(i).getName().contains("400章") ||
                            roadDatas.get(i).getName().contains("500章") ||
                            roadDatas.get(i).getName().contains("600章") ||
                            roadDatas.get(i).getName().contains("700章")) {
                        roadData.add(roadDatas.get(i));
                    }

                }
            }
            // If no row survives the filter, the whole road section is hidden.
            if (roadData.size() < 1) {
                ll_pooled1.setVisibility(View.GONE);
            } else {
                ll_pooled1.setVisibility(View.VISIBLE);
                // Two columns, with the divider decoration swapped as described on rv1Decoration.
                fragmentPooledRv1.setLayoutManager(new GridLayoutManager(getContext(), 2));
                if (rv1Decoration != null) fragmentPooledRv1.removeItemDecoration(rv1Decoration);
                rv1Decoration = new CustomDecoration(getContext(), R.mipmap.feedback_shortline1, R.mipmap.feedback_line1, 1);
                fragmentPooledRv1.addItemDecoration(rv1Decoration);
                pooledAnalysisRoadAdapter = new PooledAnalysisRoadAdapter(getContext(), roadData);
                fragmentPooledRv1.setAdapter(pooledAnalysisRoadAdapter);
                pooledAnalysisRoadAdapter.setOnItemClickListener(new PooledAnalysisRoadAdapter.BranchWorkVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(int postion) {
                        // Rows whose name contains 100章 open the measure list titled "100章". All
                        // others open the branch work list titled by the text before the first
                        // space, so a name "200章 A" gives the title "200章".
                        if (roadData.get(postion).getName().contains("100章")) {
                            MeasureProjectListFragment measureProgramFragment = new MeasureProjectListFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("titleName", "100章");
                            bundle1.putInt("projectId", mProjectId);
                            bundle1.putString("projectName", projectNameTv.getText().toString());
                            bundle1.putString("pricingCodeState", pricingCodeState);
                            // Road rows pass the road bills group name as the industry type, not
                            // the row's own name.
                            bundle1.putString("industryType", pooledListBean.getRoadBills().getName());
                            measureProgramFragment.setArguments(bundle1);
                            FragmentFactory.addFragment(measureProgramFragment, PooledAnalysisFragment.this);
                        } else {
                            BranchWorkListFragment branchWorkFragment = new BranchWorkListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("titleName", roadData.get(postion).getName().split(" ")[0]);
                            bundle.putInt("projectId", mProjectId);
                            bundle.putString("projectName", projectNameTv.getText().toString());
                            // The branch list receives the clicked road row's id as parentId.
                            bundle.putInt("parentId", roadData.get(postion).getId());
                            if (roadData.get(postion).getName().contains("100章")) {
                                bundle.putString("status", "M");
                            } else {
                                bundle.putString("status", "B");
                            }
                            bundle.putString("type", "1");
                            bundle.putString("pricingCodeState", pricingCodeState);
                            bundle.putString("industryType", pooledListBean.getRoadBills().getName());
                            branchWorkFragment.setArguments(bundle);
                            FragmentFactory.addFragment(branchWorkFragment, PooledAnalysisFragment.this);
                        }
                    }
                });
            }
        }


        // Cleared and refilled on each load, so labels granted under a previous project's flags do
        // not linger.
        mData.clear();

        // The first three labels are added unconditionally, and the others are appended in a fixed
        // order only when their flag is set. For example, with only the fee and management flags
        // set, positions 0 to 4 are 清单措施费, 专业分包, 劳务分包, 规费, 管理费.
        mData.add("清单措施费");
        mData.add("专业分包");
        mData.add("劳务分包");
        if (guiFuction)
            mData.add("规费");
        if (shuiFuction)
            mData.add("税金");
        if (qiFuction)
            mData.add("其他项目费");
        if (guanFuction)
            mData.add("管理费");

        fragmentPooledRv3.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (rv3Decoration != null) fragmentPooledRv3.removeItemDecoration(rv3Decoration);
        rv3Decoration = new CustomDecoration(getContext(), R.mipmap.feedback_shortline1, R.mipmap.feedback_line1, 1);
        fragmentPooledRv3.addItemDecoration(rv3Decoration);
        // The adapter is handed the summary item and the same mData list that the click handler
        // reads.
        pooledAnalysisOtherAdapter = new PooledAnalysisOtherAdapter(getContext(), pooledListBean.getCommonItems(), mData);
        fragmentPooledRv3.setAdapter(pooledAnalysisOtherAdapter);
        // Dispatch is by label text rather than by position, so missing optional labels do not
        // shift the mapping.
        pooledAnalysisOtherAdapter.setOnItemClickListener(new PooledAnalysisOtherAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // 按条目名称跳转到对应的页面
                if (mData.get(postion).equals("清单措施费")) {
                    // Three labels share ProfessionLaborListFragment and are told apart by type: 3
                    // for 清单措施费, 1 for 专业分包, 2 for 劳务分包.
                    ProfessionLaborListFragment professionLaborListFragment = new ProfessionLaborListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("type", 3);
                    professionLaborListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(professionLaborListFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("专业分包")) {
                    ProfessionLaborListFragment professionLaborListFragment = new ProfessionLaborListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("type", 1);
                    professionLaborListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(professionLaborListFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("劳务分包")) {
                    ProfessionLaborListFragment professionLaborListFragment = new ProfessionLaborListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("type", 2);
                    professionLaborListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(professionLaborListFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("规费")) {
                    FeeFragment feeFragment = new FeeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    feeFragment.setArguments(bundle);
                    FragmentFactory.addFragment(feeFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("税金")) {
                    TaxFragment taxFragment = new TaxFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    taxFragment.setArguments(bundle);
                    FragmentFactory.addFragment(taxFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("其他项目费")) {
                    OtherProjectListFragment otherItemFragment = new OtherProjectListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    otherItemFragment.setArguments(bundle);
                    FragmentFactory.addFragment(otherItemFragment, PooledAnalysisFragment.this);
                } else if (mData.get(postion).equals("管理费")) {
                    // Within this grid, only the management fee target also receives the project
                    // name.
                    ManagerFeeFragment managerFeeFragment = new ManagerFeeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", mProjectId);
                    bundle.putString("projectName", projectNameTv.getText().toString());
                    managerFeeFragment.setArguments(bundle);
                    FragmentFactory.addFragment(managerFeeFragment, PooledAnalysisFragment.this);
                }
            }
        });
        // Returns the scroll view to the top after the content is rebuilt.
        mScrollView.smoothScrollTo(0, 0);
    }


    /**
     * Contract getters exposing the current project id and parent id.
     */
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getParentId() {
        return mParentId;
    }

    /**
     * The id argument is parsed into both mProjectId and mParentId, and the projectId argument is
     * the text shown as the project name. A non-numeric id throws NumberFormatException after
     * pricingCodeState has already changed. On success, loading restarts from the permission flags
     * and the popup closes.
     */
    @Override
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        ll_project.setVisibility(View.GONE);
        pricingCodeState = pricingCode;
        mProjectId = Integer.parseInt(id);
        mParentId = Integer.parseInt(id);
        projectNameTv.setText(projectId);
        presenter.getFuctionFlag();
        hyPopupWindow.dimiss();
    }

    /**
     * Only the "refresh" signal is handled: it closes the popup and opens the add-project page,
     * tagging it with this fragment's name as type. Any other unit string is ignored.
     */
    @Override
    public void onUnitComing(String unit) {
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "PooledAnalysisFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            if (hyPopupWindow != null) hyPopupWindow.refreshData();
        } else if ("update".equals(event.getType())) {
            presenter.getList();
        }
    }

    /**
     * Removes the subscription made in init before the base teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lets the base renderer compute the axis entries, then installs a new formatter built from
     * the absolute value of the top entry. With one entry or none, the earlier formatter stays.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }

        }

    }

    /**
     * Scales left-axis labels by divisor, which getDivisor sets to 10000 for any maximum passed
     * in. Zero shows "0". A value below 70000 shows two decimals, so 50000 gives "5.00". From
     * 70000 up, the value is cast to int and integer-divided, so 75000 gives "7" and 150000 gives
     * "15". Negative values take the two-decimal branch, and String.format uses the default locale
     * for the decimal separator.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int HUNDRED_MILLION = 100000000;
        private static final int TEN_THOUSAND = 1000;

        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Assigned once in the constructor; the field has no initializer, so declaring it after
         * the constructor does not overwrite it.
         */
        int divisor;

        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return value == 0 ? "0" :
                    (value < 70000 ?
                            (String.format("%.2f", (value / divisor))) :
                            (((int) value) / divisor) + "");

        }
    }

    /**
     * Builds a focusable wrap-content popup from dialog_tax, filled from taxBean. Dismissing it
     * restores the activity background alpha to fully opaque through ChangeScreenBackUtil.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tax, null);
        assignDialogView(DialogView);
        taxDialog = new PopupWindow(DialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        taxDialog.setBackgroundDrawable(null);
        taxDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeScreenBackUtil.backgroundAlpha(1f, getActivity());
            }
        });
    }

    /**
     * Fills the dialog from the first cost entry only, so taxBean.getCost() must be non-empty. The
     * rate gets a percent sign appended, and the confirm button dismisses the popup.
     */
    private void assignDialogView(View dialogView) {
        TextView rate = dialogView.findViewById(R.id.tv_rate);
        TextView money = dialogView.findViewById(R.id.tv_money);
        TextView describe = dialogView.findViewById(R.id.tv_describe);
        TextView confirm = dialogView.findViewById(R.id.tv_confirm);
        rate.setText(taxBean.getCost().get(0).getRate() + "%");
        money.setText(taxBean.getCost().get(0).getCostAmount());
        describe.setText(taxBean.getCost().get(0).getRadixCxplain());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taxDialog.dismiss();
            }
        });
    }
}
