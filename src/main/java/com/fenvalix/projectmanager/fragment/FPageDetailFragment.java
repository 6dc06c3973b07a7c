/*
 * Shows one of four detail lists, picked by the "tag" argument: completed amount, work days,
 * machinery or vehicles. init copies the date range, project id, build id and the two code strings
 * from the arguments into fields, then calls the matching presenter query; the contract getters
 * hand those fields back. The result arrives in onDataArrived, which dispatches on the response's
 * runtime type, copies argument values onto each row and binds the rows through a
 * FPageDetailHolder adapter with a per-type item layout. The back icon and the activity back key
 * both go through moveBack.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.FPageDetailHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.presenter.FPageDetailPresenter;
import com.fenvalix.projectmanager.presenter.contract.FPageDetailContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SpaceItemDecoration;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

public class FPageDetailFragment extends BaseFragment implements FPageDetailContract.View,
        OnRecyclerViewItemClickListener {
    private RecyclerView rv;
    private ImageView ivBack;
    private FPageDetailPresenter fPageDetailPresenter;
    /**
     * Query parameters set only by init from the arguments and returned unchanged by the contract
     * getters; they stay null until a known tag is handled.
     */
    private String startTime, endTime, proId, buildId;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Read only for the "wcl" tag and copied onto every completed-amount row.
     */
    private int overQuantity;
    private TextView tvTitle;
    private String pricingCodeState;   //计价方式
    private String industryTypeCodeState;//行业分类

    /**
     * Keeps the presenter in a typed field as well as returning it, so init can call its detail
     * query methods directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        fPageDetailPresenter = new FPageDetailPresenter();
        return fPageDetailPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // setListeners and init dereference these three fields, so they rely on this lookup having
        // run first.
        rv = (RecyclerView) rootView.findViewById(R.id.rv_fpage_detail);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_fpage_detail;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle arguments = getArguments();
        String tag = arguments.getString("tag");
        pricingCodeState = arguments.getString("pricingCodeState");
        industryTypeCodeState = arguments.getString("industryTypeCodeState");
        // A null tag, or any value other than the four cases below, loads nothing and leaves the
        // title as the layout sets it.
        if (tag != null) {
            switch (tag) {
                case "wcl":
                    tvTitle.setText("完成量详情");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                    proId = arguments.getString("proId");
                    // A missing buildId becomes an empty string here and in the machine and
                    // vehicle cases, while the work-day case reads it with no default, so it can
                    // be null there.
                    buildId = arguments.getString("buildId", "");
                    // getInt yields 0 when the key is absent.
                    overQuantity = arguments.getInt("overQuantity");
                    //完成量详情
                    fPageDetailPresenter.getAmounts();

                    break;
                case "gr":
                    tvTitle.setText("工日详情");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                    proId = arguments.getString("proId");
                    buildId = arguments.getString("buildId");
                    //工日详情
                    fPageDetailPresenter.getDayDetails();

                    break;
                case "sb":
                    tvTitle.setText("机械详情");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                    proId = arguments.getString("proId");
                    buildId = arguments.getString("buildId", "");
                    //机械详情
                    fPageDetailPresenter.getMachines();

                    break;
                case "car":
                    tvTitle.setText("车辆详情");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                    proId = arguments.getString("proId");
                    buildId = arguments.getString("buildId", "");
                    //车辆详情
                    fPageDetailPresenter.getCars();
                    break;


            }

        }

    }

    /**
     * Registers a back-key handler with the hosting MainActivity so the hardware back key follows
     * the same moveBack path as the back icon; the cast fails if the host is another activity.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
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
                //返回
                moveBack();

                break;
        }
    }

    /**
     * When a fragment tagged "HomeReplaceFragment" exists, it is shown again and this detail
     * fragment is deleted; otherwise the factory's ordinary back navigation runs for this
     * fragment.
     */
    private void moveBack() {
        if (FragmentFactory.findFragmentByTag("HomeReplaceFragment") !=
                null) {
            HomeReplaceFragment fPageMonthFragment1 =
                    (HomeReplaceFragment) FragmentFactory.
                            findFragmentByTag("HomeReplaceFragment");
            FragmentFactory.showFragment(fPageMonthFragment1);
            FragmentFactory.delFragment(FPageDetailFragment.this);
        } else {
            FragmentFactory.backFragment(FPageDetailFragment.this);
        }
    }

    private void noMes() {
        ToastUtil.showToast(getActivity(), "查询无数据");
    }

    /**
     * Each branch builds a new adapter. In the work-day, amount and machine branches a null list
     * skips binding entirely, while an empty list shows the no-data toast and still binds an empty
     * adapter.
     */
    @Override
    public void onDataArrived(Object data) {
        if (data instanceof WorkDayStatisticsData) {
            //工日详情
            WorkDayStatisticsData workDayStatisticsData = (WorkDayStatisticsData) data;
            List<WorkDayStatisticsData.BodyBean.ListsBean> lists = workDayStatisticsData.getBody().getLists();
            if (lists != null) {
                if (lists.size() == 0) {
                    noMes();
                } else {
                    // Stamps every row with the industry-type code from the arguments before the
                    // rows are bound.
                    for (int i = 0; i < lists.size(); i++) {
                        WorkDayStatisticsData.BodyBean.ListsBean listsBean = lists.get(i);
                        listsBean.setIndustryTypeCode(industryTypeCodeState);
                    }
                }

                mAdapter = new BaseRecyclerAdapter(getActivity(), workDayStatisticsData.getBody().getLists(),
                        R.layout.item_fpage_day, FPageDetailHolder.class, this);
                // Each call adds another SpaceItemDecoration(32) to the same RecyclerView, so a
                // second arrival stacks a second decoration.
                rv.addItemDecoration(new SpaceItemDecoration(32));
                rv.setAdapter(mAdapter);
            }


        } else if (data instanceof WorkAmountRecordData) {
            //完成量详情
            WorkAmountRecordData workAmountRecordData = (WorkAmountRecordData) data;
            List<WorkAmountRecordData.BodyBean.ListsBean> lists = workAmountRecordData.getBody().getLists();
            if (lists != null) {
                if (lists.size() == 0) {
                    noMes();
                } else {
                    // Amount rows receive all three argument values: industry type, pricing code
                    // and overQuantity.
                    for (int i = 0; i < lists.size(); i++) {
                        WorkAmountRecordData.BodyBean.ListsBean listsBean = lists.get(i);
                        listsBean.setIndustryTypeCode(industryTypeCodeState);
                        listsBean.setPricingCode(pricingCodeState);
                        listsBean.setOverQuantity(overQuantity);
                    }
                }
                mAdapter = new BaseRecyclerAdapter(getActivity(), workAmountRecordData.getBody().getLists(),
                        R.layout.item_fpage_amount, FPageDetailHolder.class, this);
                rv.addItemDecoration(new SpaceItemDecoration(32));
                rv.setAdapter(mAdapter);
            }


        } else if (data instanceof CarRecordRes) {
            //车辆详情
            CarRecordRes carRecordRes = (CarRecordRes) data;
            // The vehicle branch checks only for an empty list and binds the adapter whatever the
            // count.
            if (carRecordRes.getBody().getVehicleSigneds().size() == 0) {
                noMes();

            }

            mAdapter = new BaseRecyclerAdapter(getActivity(), carRecordRes.getBody().getVehicleSigneds(),
                    R.layout.item_fpage_car, FPageDetailHolder.class, this);
            rv.addItemDecoration(new SpaceItemDecoration(32));
            rv.setAdapter(mAdapter);

        } else if (data instanceof EquipmentStatisticsData) {
            //机械详情
            EquipmentStatisticsData equipmentStatisticsData = (EquipmentStatisticsData) data;
            List<EquipmentStatisticsData.BodyBean.ListsBean> lists = equipmentStatisticsData.getBody().getLists();
            if (lists != null) {
                if (lists.size() == 0) {
                    noMes();
                } else {
                    for (int i = 0; i < lists.size(); i++) {
                        EquipmentStatisticsData.BodyBean.ListsBean listsBean = lists.get(i);
                        listsBean.setIndustryTypeCode(industryTypeCodeState);

                    }
                }

                mAdapter = new BaseRecyclerAdapter(getActivity(), equipmentStatisticsData.getBody().getLists(),
                        R.layout.item_fpage_machine, FPageDetailHolder.class, this);
                rv.addItemDecoration(new SpaceItemDecoration(32));
                rv.setAdapter(mAdapter);
            }
        }

    }

    /**
     * Registered as the adapter's item listener, but row taps do nothing.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getPorjectId() {
        return proId;
    }

    @Override
    public String getBuildDepartId() {
        return buildId;
    }

    /**
     * The three range parameters this screen does not use are returned as empty strings.
     */
    @Override
    public String getStartZhuanghao() {
        return "";
    }

    @Override
    public String getEndZhuanghao() {
        return "";
    }

    @Override
    public String getStartLimit() {
        return "";
    }

    /**
     * Uses the dialog from BaseFragment's getDialog; hideLoading cancels that same dialog.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
}
