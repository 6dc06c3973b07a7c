/*
 * Shows a paged list of worker approval records and opens a details screen for a tapped row. init
 * sets a window of limitStart 0 and limitEnd 10, builds the list and adapter and asks the
 * presenter for data. Each answer arrives in setApproveWorkerListData, which appends rows and
 * moves the window on by pageSize, while getStartLimit and getEndLimit report the window as
 * strings. Pull-to-refresh resets the window, clears the list and posts a BackToHomeEvent with
 * refresh set. This fragment receives that event through EventBus and runs init again. Load-more
 * asks the presenter again with the window already moved on.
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
import com.fenvalix.projectmanager.approve.adapter.ApproveWorkerRecyclerAdapter;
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

public class ApproveWorkerFragment extends BaseFragment implements ApproveContract.View {
    private static final String TAG = "ApproveWorkerFragment";

    private RelativeLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;
    private MaterialRefreshLayout mRefresh;

    /**
     * Start and end of the next page window. Once init has run they differ by pageSize, because
     * every change sets limitEnd to limitStart plus pageSize.
     */
    private int limitStart;
    private int limitEnd;

    private int pageSize;
    private ApprovePresenter presenter;
    private ApproveWorkerRecyclerAdapter approveWorkerRecyclerAdapter;
    /**
     * Row data shared with the adapter built in init; the item click listener reads rows from it
     * by position.
     */
    private List<ApproveWorkerListBean.BodyBean> list;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePresenter();
        return presenter;
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()){
            init();
        }
    }


    @Override
    protected void setListeners() {

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                 // Goes back to the first page window, 0..10, so the reload starts from the top.
                 limitStart = 0;
                 limitEnd = limitStart + pageSize;
                // Drops the current rows; the event posted next makes onEventMainThread call init,
                // which starts a fresh list and request.
                list.clear();
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page with the window the last answer moved on, for example
                // 10..20 after the first page.
                presenter.getApproveWorkerListData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment for
        // as long as it lives.
        EventBus.getDefault().register(this);
        mTitleLayout = rootView.findViewById(R.id.title);
        mRecyclerView = rootView.findViewById(R.id.rv_fragment);
        mEmptyLayout = rootView.findViewById(R.id.empty);
        mRefresh = rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        mTitleLayout.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns on pull-up loading, so that onRefreshLoadMore can fire.
        mRefresh.setLoadMore(true);
         limitStart = 0;
         pageSize = 10;
         limitEnd = limitStart + pageSize;
       // Each run makes a new list and adapter, so running init again from a refresh event
       // replaces any rows already shown.
       list= new ArrayList<>();
        approveWorkerRecyclerAdapter= new ApproveWorkerRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);
        // The first request uses the window 0..10.
        presenter.getApproveWorkerListData();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more, and the layout would otherwise stay in its loading state.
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
    public void setApproveMaterialsListData(ApproveMaterialsListBean list) {

    }

    @Override
    public void setApproveOilListData(ApproveOilListBean list) {

    }

    @Override
    public void setApproveCarListData(ApproveCarListBean list) {

    }

    @Override
    public void setApproveWorkerListData(ApproveWorkerListBean listBean) {

        // Past the end: with total 25, after 0..10, 10..20 and 20..30 limitStart is 30, and 25 <
        // 30 gives the toast. With total 20, limitStart 20 gives it as well.
        if (listBean.getTotal()!=0 && listBean.getTotal()<=limitStart){
            ToastUtil.showToast(getContext(),"无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }else {
            // Moves the window on, for example from 0..10 to 10..20 after the first answer. A
            // total of 0 also moves it, which leaves limitStart at 10.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;

            // A total of 0 means there are no records, so the empty layout is shown and nothing is
            // appended.
            if (listBean.getTotal() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            }else {

                mEmptyLayout.setVisibility(View.GONE);
                // A non-zero total with an empty body still moves the window but adds no rows.
                if (listBean.getBody().size()!=0) {
                    list.addAll(listBean.getBody());
                    approveWorkerRecyclerAdapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();


                // Set again on every non-empty answer. A tap copies the row's ids, remark and
                // codes into arguments, adds ApproveWorkerDetailsFragment and hides the fragment
                // tagged APPROVE_FRAGMENT.
                approveWorkerRecyclerAdapter.setOnItemClickListener(new ApproveWorkerRecyclerAdapter.ApproveVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        ApproveWorkerDetailsFragment fragment = new ApproveWorkerDetailsFragment();
                        Bundle bundle = new Bundle();
                        // Every argument is stored as a String, so the details screen has to read
                        // each one with getString.
                        bundle.putString("id", list.get(position).getId()+"");
                        bundle.putString("projectId", String.valueOf(list.get(position).getProjectId()));
                        bundle.putString("submitId",list.get(position).getSubmitId()+"");
                        bundle.putString("remark",list.get(position).getRemark());
                        bundle.putString("pricingCodeState",list.get(position).getPricingCode());
                        bundle.putString("industryTypeCodeState",list.get(position).getIndustryTypeCode());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment);
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
                    }
                });
            }
        }

    }

    @Override
    public void setApproveEquipmentListData(ApproveEquipmentListBean list) {

    }

    @Override
    public void setApproveAmountListData(ApproveAmountListBean list) {

    }

    /**
     * Hands the window out as decimal strings, for example "10" and "20" for the second page.
     */
    @Override
    public String getStartLimit() {
        return ""+limitStart;
    }

    @Override
    public String getEndLimit() {
        return ""+limitEnd;
    }



    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops refresh events from reaching the fragment once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
