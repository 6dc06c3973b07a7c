/*
 * Shows a paged list of oil approval entries and opens a detail screen for the one tapped. init
 * builds a fresh list and adapter, sets a ten-entry window (limitStart 0, limitEnd 10) and asks
 * ApprovePresenter for data. getStartLimit and getEndLimit hand that window out as strings.
 * Responses arrive in setApproveOilListData, which advances the window by pageSize, appends the
 * entries and stops the refresh indicators, unless the total shows the window is already past the
 * end. Pull-to-refresh posts a BackToHomeEvent that this fragment receives itself through
 * EventBus, so a refresh reruns init; pull-up only asks for the next window.
 */
package com.fenvalix.projectmanager.approve;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.adapter.ApproveOilRecyclerAdapter;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.approve.presenter.ApprovePresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Only the oil callback of ApproveContract.View does work here; the worker, materials, car, amount
 * and equipment setters are empty.
 */
public class ApproveOilFragment extends BaseFragment implements ApproveContract.View {

    private MaterialRefreshLayout mRefresh;
    private RelativeLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;
    private ApprovePresenter presenter;
    private ApproveOilRecyclerAdapter approveOilRecyclerAdapter;
    /**
     * Start of the window requested next: 0 for the first page, then moved to limitEnd after each
     * accepted response, e.g. 0, 10, 20.
     */
    private int limitStart;
    /**
     * Set to limitStart + pageSize wherever it is assigned, so the window always spans one page.
     */
    private int limitEnd;
    /**
     * Set to 10 in init; until init runs it is 0.
     */
    private int pageSize;
    /**
     * Same object handed to the adapter in init. setApproveOilListData appends to it and item
     * clicks index it, so replacing it also needs a new adapter.
     */
    private List<ApproveOilListBean.BodyBean> list;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resets the window and empties the list, then posts the event. This fragment's
                // own subscriber sees isNeedRefresh true and calls init, which rebuilds the list
                // and adapter and requests the first page again.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            // Load-more requests the window as last advanced, with no reset; after one accepted
            // page that is 10 to 20.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载
                presenter.getApproveOilListData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Registration lets onEventMainThread receive the refresh event posted in onRefresh;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_view);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.mri);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }


    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()) {
            init();
        }
    }

    /**
     * Each call starts over: the window is reset and a new list and adapter replace the old ones
     * before the first page is requested.
     */
    @Override
    protected void init() {
        mTitleLayout.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefresh.setLoadMore(true);
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveOilRecyclerAdapter = new ApproveOilRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveOilRecyclerAdapter);
        presenter.getApproveOilListData();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFailed(String errorMsg) {
        toastException(errorMsg);
        // Both indicators are stopped so the layout leaves its refreshing state. The window is not
        // advanced, so the next load-more asks for the same page again.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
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
    public void setApproveWorkerListData(ApproveWorkerListBean list) {

    }

    @Override
    public void setApproveMaterialsListData(ApproveMaterialsListBean list) {

    }

    /**
     * The parameter shadows the list field, so the field is reached as this.list. Example: with
     * the window at 0–10, a response with total 25 and 10 entries takes the else branch, the
     * window moves to 10–20 and the 10 entries are appended.
     */
    @Override
    public void setApproveOilListData(ApproveOilListBean list) {
        //没有更多了
        if (list.getTotals() != 0 && list.getTotals() <= limitStart) {
            // Treated as the end when the total is non-zero and at or below limitStart; e.g. with 25 in
            // total, the responses for starts 0, 10 and 20 are accepted and the one for start 30
            // stops. The window does not advance in this branch.
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window moves forward for every response that is not the end, including one with
            // a zero total, before the entries are looked at.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;

            // A zero total shows the empty layout and leaves the list and adapter as they were.
            if (list.getTotals() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                //返回数据不为空加数据
                if (list.getBody().size() != 0) {
                    // A non-zero total with an empty body still advances the window but adds
                    // nothing.
                    this.list.addAll(list.getBody());
                    approveOilRecyclerAdapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
                //item点击
                approveOilRecyclerAdapter.setOnItemClickListener(new ApproveOilRecyclerAdapter.ApproveVH.MyItemClickListener() {
                    // The listener is set again after every non-empty page. Positions index
                    // this.list, which holds all appended entries in adapter order.
                    @Override
                    public void onItemClick(View view, int position) {
                        ApproveOilDetailsFragment fragment = new ApproveOilDetailsFragment();
                        Bundle bundle = new Bundle();
                        // Ids go into the bundle as strings, built by concatenation or
                        // String.valueOf, while the storage type goes in as an int under belongid.
                        bundle.putString("id", ApproveOilFragment.this.list.get(position).getId() + "");
                        bundle.putString("projectId", String.valueOf(ApproveOilFragment.this.list.get(position).getProjectId()));
                        bundle.putString("submitId", ApproveOilFragment.this.list.get(position).getSubmitId() + "");
                        bundle.putString("remark", ApproveOilFragment.this.list.get(position).getRemark());
                        bundle.putInt("belongid", ApproveOilFragment.this.list.get(position).getStoragetype());
                        bundle.putString("pricingCodeState",ApproveOilFragment.this.list.get(position).getPricingCode());
                        bundle.putString("industryTypeCodeState",ApproveOilFragment.this.list.get(position).getIndustryTypeCode());
                        fragment.setArguments(bundle);
                        // The detail fragment is added and the fragment registered under
                        // APPROVE_FRAGMENT is hidden, not removed.
                        FragmentFactory.addFragment(fragment);
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
                    }
                });
            }
        }
    }

    @Override
    public void setApproveCarListData(ApproveCarListBean list) {

    }

    @Override
    public void setApproveAmountListData(ApproveAmountListBean list) {

    }

    @Override
    public void setApproveEquipmentListData(ApproveEquipmentListBean list) {

    }

    @Override
    public String getStartLimit() {
        // The window bounds go out as decimal strings, e.g. "10" and "20" after the first accepted
        // page.
        return limitStart + "";
    }

    @Override
    public String getEndLimit() {
        return limitEnd + "";
    }

    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }
}
