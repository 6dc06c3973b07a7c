/*
 * Shows one project's cost summary for a selected year: three totals at the top, a combined
 * bar-and-line chart by quarter, and a list of rows that each open a detail page. init reads the
 * project id, sets the year to the current one and asks the presenter for data. The left and right
 * year arrows change searchYear and ask again. The presenter answers through dataArrived, which
 * fills the totals, rebuilds the chart via setData and swaps the list rows. searchYear and
 * projectId are the state exposed to the presenter side through getSearchYear and getProjectId.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostOneAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOneContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostOnePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 次级界面预算摘要页面
 */
public class TimeCostOneFragment extends BaseFragment implements TimeCostOneContract.View, View.OnClickListener {

    @BindView(R.id.cc_chart)
    CombinedChart mCombinedChart;
    @BindView(R.id.rv_amount)
    MyRecyclerView rv_amount;
    @BindView(R.id.ll_year_left)
    LinearLayout ll_year_left;
    @BindView(R.id.ll_year_right)
    LinearLayout ll_year_right;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    private TimeCostOnePresenter presenter;
    /**
     * Replaced on every setData call, so the marker always holds the series of the year last
     * drawn.
     */
    private TimeCostOneMarkerView mmv;
    /**
     * The same list object is handed to the adapter, so a clicked position indexes the row the
     * user sees.
     */
    private List<ListByMonthBean.BodyBean.ListBean> mDatas;
    /**
     * Per-quarter entries from the response; setData reads indices 0 to 3, so at least four
     * entries are required.
     */
    private List<ListByMonthBean.BodyBean.ViewBean> viewData;
    private TimeCostOneAdapter adapter;
    /**
     * Year currently requested; it starts at nowYear and only the arrow clicks change it.
     */
    private int searchYear;
    /**
     * Upper bound for searchYear, fixed once in init from the device clock.
     */
    private int nowYear;
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because init and click call getDetail on it directly.
        presenter = new TimeCostOnePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_year_left.setOnClickListener(this);
        ll_year_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_one;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here; a missing "projectId" key makes Bundle.getInt
        // return 0.
        projectId = getArguments().getInt("projectId");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());
        // Both start equal, so the right arrow is refused until the left arrow has moved back at
        // least one year.
        nowYear = searchYear = Integer.parseInt(date);
        tv_year.setText(searchYear + "年");
        viewData = new ArrayList<>();
        mDatas = new ArrayList<>();
        // The adapter gets mDatas itself, which keeps click positions and displayed rows in step.
        adapter = new TimeCostOneAdapter(mDatas, getContext());
        rv_amount.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_amount.setAdapter(adapter);
        adapter.setOnItemClickListener(new TimeCostOneAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                TimeCostOneDetailFragment fragment = new TimeCostOneDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId",projectId);
                bundle.putString("choseTime",mDatas.get(postion).getShowDate());
                fragment.setArguments(bundle);
                // The parent must be a TimeCostFragment, otherwise this cast throws
                // ClassCastException.
                FragmentFactory.addFragment(fragment, (TimeCostFragment) getParentFragment());
            }
        });
        // getDetail takes no arguments, so searchYear and projectId must already be set, as they
        // are above.
        presenter.getDetail();

    }

    /**
     * 控件的点击事件
     *
     * @param v
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_year_left:
                // No lower limit: each left click goes back one more year and reloads.
                searchYear--;
                tv_year.setText(searchYear + "年");
                presenter.getDetail();
                break;
            case R.id.ll_year_right:
                // If nowYear is Y and searchYear is Y-2, two right clicks reach Y and a third only
                // shows the toast.
                if (nowYear == searchYear) {
                    ToastUtil.showToast(getContext(), "已是最大时间");
                } else {
                    searchYear++;
                    tv_year.setText(searchYear + "年");
                    presenter.getDetail();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView, which inflates the layout; until then every @BindView
        // field is null.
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
    public void dataArrived(ListByMonthBean data) {
        // The response body is used without a null check.
        ListByMonthBean.BodyBean body = data.getBody();
        //赋值顶部三个数值
        if(body.getProjectCost()!=null){
            tv_text1.setText(body.getProjectCost().getPlanTotalCost());
            tv_text2.setText(body.getProjectCost().getPlanDoneTotalCost());
            tv_text3.setText(body.getProjectCost().getActualTotalCost());
        }
        //组合图表赋值
        viewData = body.getView();
        // Runs before the list swap; if the view list has fewer than four entries, or holds a
        // value Float.parseFloat rejects, this throws and the list below is not updated.
        setData();
        //初始化列表
        if(body.getList()!=null){
            // If the list is null, the rows are cleared so no dates from the earlier year remain.
            mDatas = body.getList();
        }else{
            mDatas = new ArrayList<>();
        }
        // Hands the adapter the new list so it stays the same object as mDatas for item clicks.
        adapter.setDates(mDatas);
    }

    public void setData() {
        // Four x-axis labels, one per quarter, matching the four values in each series below.
        ArrayList<String> xData = new ArrayList();//X轴索引值
        xData.add("第一季度");
        xData.add("第二季度");
        xData.add("第三季度");
        xData.add("第四季度");
        // Series 0 is the planned amount, series 1 the planned amount done and series 2 the actual
        // amount; the marker reads the same indices.
        List<List<Float>> yBarDatas = new ArrayList<>();//柱状图Y轴数据
        for(int i = 0;i<3;i++){
            if(i == 0) {
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getPlanTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(1).getPlanTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(2).getPlanTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(3).getPlanTotalCostQuarter()));
                yBarDatas.add(yData);
            }else if(i == 1){
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getPlanDoneTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(1).getPlanDoneTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(2).getPlanDoneTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(3).getPlanDoneTotalCostQuarter()));
                yBarDatas.add(yData);
            }else{
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getActualTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(1).getActualTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(2).getActualTotalCostQuarter()));
                yData.add(Float.parseFloat(viewData.get(3).getActualTotalCostQuarter()));
                yBarDatas.add(yData);
            }
        }

        // Line values use the non-quarter getters; the marker labels them as totals up to each
        // quarter, while the bars hold that quarter alone.
        List<List<Float>> yLineDatas = new ArrayList<>();//折线图Y轴数据
        for(int i = 0;i<3;i++){
            if(i == 0){
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getPlanTotalCost()));
                yData.add(Float.parseFloat(viewData.get(1).getPlanTotalCost()));
                yData.add(Float.parseFloat(viewData.get(2).getPlanTotalCost()));
                yData.add(Float.parseFloat(viewData.get(3).getPlanTotalCost()));
                yLineDatas.add(yData);
            }else if(i == 1){
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getPlanDoneTotalCost()));
                yData.add(Float.parseFloat(viewData.get(1).getPlanDoneTotalCost()));
                yData.add(Float.parseFloat(viewData.get(2).getPlanDoneTotalCost()));
                yData.add(Float.parseFloat(viewData.get(3).getPlanDoneTotalCost()));
                yLineDatas.add(yData);
            }else{
                List<Float> yData = new ArrayList<>();
                yData.add(Float.parseFloat(viewData.get(0).getActualTotalCost()));
                yData.add(Float.parseFloat(viewData.get(1).getActualTotalCost()));
                yData.add(Float.parseFloat(viewData.get(2).getActualTotalCost()));
                yData.add(Float.parseFloat(viewData.get(3).getActualTotalCost()));
                yLineDatas.add(yData);
            }
        }
        List<String> barNames = new ArrayList<>();//柱状图每个线条名字
        barNames.add("直方图一");
        barNames.add("直方图二");
        barNames.add("直方图三");

        // The same three colors are passed for bars and lines, so bar series i and line series i
        // share color i.
        List<Integer> colors = new ArrayList<>();
        colors.add(getContext().getResources().getColor(R.color.color_ff6));
        colors.add(getContext().getResources().getColor(R.color.color_f39800));
        colors.add(getContext().getResources().getColor(R.color.handle_now));

        List<String> lineNames = new ArrayList<>();//折线图每个线条名字
        lineNames.add("折线图一");
        lineNames.add("折线图二");
        lineNames.add("折线图三");

        // The marker receives the lists built in this call, so its popup numbers match the drawn
        // chart.
        mmv = new TimeCostOneMarkerView(getContext(),yBarDatas,yLineDatas);
        mCombinedChart.setMarker(mmv);
        CombinedChartManager combineChartManager  = new CombinedChartManager(mCombinedChart,getContext());
        combineChartManager.showCombinedChart(xData, yBarDatas, yLineDatas, barNames,lineNames, colors, colors);
        CombinedChartManager combineChartManager1  = new CombinedChartManager(mCombinedChart,getContext());
        combineChartManager1.showCombinedChart(xData, yBarDatas, yLineDatas, barNames,lineNames, colors, colors);
    }

    /**
     * 返回搜索年份
     * @return
     */
    @Override
    public String getSearchYear(){
        // The year is passed on as a decimal string, for example 2 concatenated with "" gives "2".
        return searchYear+"";
    }


    @Override
    public int getProjectId() {
        return projectId;
    }


}
