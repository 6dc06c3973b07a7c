/*
 * Shows one project's cost for a chosen month, split into fourteen fixed categories, and lets the
 * user step that month back or forward. init reads the project id, sets the shown month to the
 * current one, wires the list adapter and asks the presenter for data; each month change repeats
 * that request. getSearchYear and getProjectId expose the current month and project id on the
 * contract's View side, and dataArrived rebuilds the list from the returned body. Tapping a row
 * opens a detail fragment for that category, month and cost inside the parent fragment.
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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectCostDetailBean;
import com.fenvalix.projectmanager.model.bean.TimeCostTwoBean;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostTwoAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostTwoContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostTwoPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
* 大分类项成本支出界面
* */
public class TimeCostTwoFragment extends BaseFragment implements TimeCostTwoContract.View {

    @BindView(R.id.rv_label)
    MyRecyclerView rv_label;

    @BindView(R.id.ll_year_left)
    LinearLayout ll_year_left;

    @BindView(R.id.ll_year_right)
    LinearLayout ll_year_right;

    @BindView(R.id.tv_year)
    TextView tv_year;

    private TimeCostTwoAdapter adapter;
    /**
     * Backing list shared with the adapter; dataArrived clears and refills it in place, and the
     * row click handler reads rows from it by position, so its order must match the adapter's
     * rows.
     */
    private List<TimeCostTwoBean> mDatas;
    private TimeCostTwoPresenter presenter;

    private int projectId;

    /**
     * Scratch calendar that getMonthAgo and getMonthNext both overwrite on every call; it keeps no
     * state between calls.
     */
    private Calendar calendar;
    private SimpleDateFormat simpleDateFormat;
    /**
     * nowYear is fixed in init to the month when the screen opened and is the upper limit for
     * stepping forward; searchYear is the month currently shown, in the same year-month display
     * format.
     */
    private String nowYear;
    private String searchYear;
    /**
     * Only a temporary used while dataArrived builds rows; each row gets a new object.
     */
    private TimeCostTwoBean timeCostTwoBean;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TimeCostTwoPresenter();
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
        return R.layout.fragment_time_cost_two;
    }

    @Override
    protected void init() {

        // Requires arguments containing projectId; Bundle.getInt yields 0 when the key is absent.
        projectId = getArguments().getInt("projectId");
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        // Both start as the same formatted string, so the forward arrow stays blocked until the
        // user has stepped back at least once.
        nowYear = searchYear = simpleDateFormat.format(new Date());
        tv_year.setText(searchYear);


        mDatas = new ArrayList<>();
        adapter = new TimeCostTwoAdapter(mDatas, getContext());
        rv_label.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_label.setAdapter(adapter);

        adapter.setOnItemClickListener(new TimeCostTwoAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                TimeCostTwoDetailFragment fragment = new TimeCostTwoDetailFragment();
                Bundle bundle = new Bundle();
                // The category name is passed as the type, and searchYear is passed in its display
                // form, not the yyyy-MM-01 form that getSearchYear produces.
                bundle.putString("type", mDatas.get(postion).getName());
                bundle.putInt("projectId", projectId);
                bundle.putString("choseTime", searchYear);
                bundle.putString("totalPrice",mDatas.get(postion).getCost());

                fragment.setArguments(bundle);
                // The parent fragment must be a TimeCostFragment, otherwise this cast throws
                // ClassCastException.
                FragmentFactory.addFragment(fragment,(TimeCostFragment)getParentFragment());
            }
        });

        // Loads the opening month's data as soon as the list is set up.
        presenter.getDetail();
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.ll_year_left:
                // Stepping back has no lower limit; the label is updated before the request so it
                // already shows the month being fetched.
                searchYear = getMonthAgo(searchYear);
                tv_year.setText(searchYear);
                presenter.getDetail();

                break;
            case R.id.ll_year_right:
                // A plain string comparison suffices because searchYear can only reach nowYear by
                // stepping forward one month at a time from an earlier month.
                if(nowYear.equals(searchYear)) {
                    ToastUtil.showToast(getContext(), "已是最大时间");
                }else {
                    searchYear = getMonthNext(searchYear);
                    tv_year.setText(searchYear);
                    presenter.getDetail();
                }

                break;
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated root; those fields are null until this
        // call.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Parses the year-month string, moves the shared calendar back one month and formats it again;
     * Calendar carries the year, so month 01 becomes month 12 of the previous year. Parsing sets
     * the day to the 1st, so no end-of-month clipping can occur.
     */
    public String getMonthAgo(String time){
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
     * Same steps as getMonthAgo but one month forward, so month 12 becomes month 01 of the next
     * year.
     */
    public String getMonthNext(String time){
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

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        // Both loading methods act on the base class dialog; cancel dismisses it.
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
    public void dataArrived(ProjectCostDetailBean data) {


        // Clears the previous month's rows first, so each response replaces the list instead of
        // appending to it.
        mDatas.clear();
        ProjectCostDetailBean.BodyBean body = data.getBody();
        // Each category takes its cost, count and percent from the matching trio of body getters;
        // the fourteen rows are added in a fixed order, which is also the order shown and the
        // order the click handler indexes.
        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("人工费");
        timeCostTwoBean.setCost(body.getMemberCost());
        timeCostTwoBean.setCount(body.getMemberCostCount());
        timeCostTwoBean.setPercent(body.getMemberCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("材料费");
        timeCostTwoBean.setCost(body.getMaterialPrice());
        timeCostTwoBean.setCount(body.getMaterialPriceCount());
        timeCostTwoBean.setPercent(body.getMaterialPricePercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("机械费");
        timeCostTwoBean.setCost(body.getMechanicPrice());
        timeCostTwoBean.setCount(body.getMechanicPriceCount());
        timeCostTwoBean.setPercent(body.getMechanicPricePercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("车辆费");
        timeCostTwoBean.setCost(body.getVehiclePrice());
        timeCostTwoBean.setCount(body.getVehiclePriceCount());
        timeCostTwoBean.setPercent(body.getVehiclePricePercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("油料费");
        timeCostTwoBean.setCost(body.getOilPrice());
        timeCostTwoBean.setCount(body.getOilPriceCount());
        timeCostTwoBean.setPercent(body.getOilPricePercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("专业分包");
        timeCostTwoBean.setCost(body.getProfessionCost());
        timeCostTwoBean.setCount(body.getProfessionCostCount());
        timeCostTwoBean.setPercent(body.getProfessionCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("劳务分包");
        timeCostTwoBean.setCost(body.getLaborCost());
        timeCostTwoBean.setCount(body.getLaborCostCount());
        timeCostTwoBean.setPercent(body.getLaborCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("清单措施");
        timeCostTwoBean.setCost(body.getMeasureBillCost());
        timeCostTwoBean.setCount(body.getMeasureBillCostCount());
        timeCostTwoBean.setPercent(body.getMeasureBillCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("单价措施");
        timeCostTwoBean.setCost(body.getUnitPriceMeasureCost());
        timeCostTwoBean.setCount(body.getUnitPriceMeasureCostCount());
        timeCostTwoBean.setPercent(body.getUnitPriceMeasureCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("总价措施");
        timeCostTwoBean.setCost(body.getTotalPriceMeasureCost());
        timeCostTwoBean.setCount(body.getTotalPriceMeasureCostCount());
        timeCostTwoBean.setPercent(body.getTotalPriceMeasureCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("其他项目");
        timeCostTwoBean.setCost(body.getItemOtherCost());
        timeCostTwoBean.setCount(body.getItemOtherCostCount());
        timeCostTwoBean.setPercent(body.getItemOtherCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("管理费");
        timeCostTwoBean.setCost(body.getManageCost());
        timeCostTwoBean.setCount(body.getManageCostCount());
        timeCostTwoBean.setPercent(body.getManageCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("规费");
        timeCostTwoBean.setCost(body.getFeesCost());
        timeCostTwoBean.setCount(body.getFeesCostCount());
        timeCostTwoBean.setPercent(body.getFeesCostPercent());
        mDatas.add(timeCostTwoBean);

        timeCostTwoBean = new TimeCostTwoBean();
        timeCostTwoBean.setName("税金");
        timeCostTwoBean.setCost(body.getTaxCost());
        timeCostTwoBean.setCount(body.getTaxCostCount());
        timeCostTwoBean.setPercent(body.getTaxCostPercent());
        mDatas.add(timeCostTwoBean);

        // Hands the same refilled list instance back to the adapter.
        adapter.setData(mDatas);
    }

    // "yyyy年MM月" -> "yyyy-MM-01"
    @Override
    public String getSearchYear() {
        // Splitting on 年 leaves the month with its 月 suffix, which the second split strips; a
        // month of 05 yields year-05-01, the first day of that month.
        String[] split = searchYear.split("年");
        return split[0]+"-"+split[1].split("月")[0]+"-01";
    }

    @Override
    public int getProjectId() {
        return projectId;
    }
}
