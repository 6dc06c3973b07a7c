/*
 * Shows a paged, pull-to-refresh list of equipment approval rows and opens a details screen for a
 * tapped row. init() resets the paging window, builds a fresh list and adapter, and asks the
 * presenter for data. setApproveEquipmentListData() receives each page, moves the window forward
 * and appends rows, while getStartLimit() and getEndLimit() expose the window through the view
 * contract. A pull-to-refresh posts a BackToHomeEvent that this fragment also subscribes to, so a
 * refresh re-runs init(). The views found in initViews() must exist before init() or
 * setListeners() use them.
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
import com.fenvalix.projectmanager.approve.adapter.ApproveEquipmentRecyclerAdapter;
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

public class ApproveEquipmentFragment extends BaseFragment implements ApproveContract.View {

    private static final String TAG = "ApproveEquipmentFragment";
    private RelativeLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;
    private MaterialRefreshLayout mRefresh;
    private ApproveEquipmentRecyclerAdapter approveEquipmentRecyclerAdapter;
    /**
     * Start and end of the paging window, pageSize apart; each accepted response moves the window
     * forward by one page, and init() puts it back at 0.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize;
    /**
     * Rows the adapter shows. init() replaces this list and the adapter with new ones, and the
     * click listener reads this field at click time.
     */
    private List<ApproveEquipmentListBean.BodyBean> list;
    private ApprovePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                // EventBus delivers this synchronously, and this fragment's own subscriber runs
                // init(), which requests the first page. The host ApproveFragment also reloads its tab
                // counts.
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No adjustment is made here because the window already moved forward when the
                // previous page arrived.
                presenter.getApproveEquipmentListData();
            }
        });

    }

    @Override
    protected void initViews() {
        // Registration sits here rather than in init() because init() runs again on every refresh,
        // and EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.only_rv_rv);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.only_rv_refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        mTitleLayout.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefresh.setLoadMore(true);

        // With limitStart 0 and pageSize 10, the first request covers 0 to 10. The adapter is
        // rebuilt over an empty list, so rows from before a refresh are dropped.
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveEquipmentRecyclerAdapter = new ApproveEquipmentRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveEquipmentRecyclerAdapter);
        presenter.getApproveEquipmentListData();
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
        // Both finish calls run, so whichever spinner was active when the request failed, refresh
        // or load-more, is stopped.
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
    public void setApproveEquipmentListData(ApproveEquipmentListBean listBean) {
        // The window has passed the last row, so nothing is appended and the window stays put.
        // With total 15: 0..10 moves to 10..20, 10..20 moves to 20..30, then 20 > 15 shows "no
        // more data". A total equal to limitStart stops as well.
        if (listBean.getTotal() != 0 && listBean.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window moves before rows are appended. After the first page, getStartLimit()
            // gives "10" and getEndLimit() gives "20" for the next load-more.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;

            // An empty first result still moved the window above, so a later load-more asks for 10
            // to 20 and lands back here.
            if (listBean.getTotal() == 0) {//当第一次加载没有数据时显示空页面
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                // A nonzero total with an empty body appends nothing but keeps the moved window.
                if (listBean.getBody().size() != 0) {
                    list.addAll(listBean.getBody());
                    approveEquipmentRecyclerAdapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
                // The listener is set again on every accepted page. It reads the list field rather
                // than the response, so a position indexes all rows loaded so far.
                approveEquipmentRecyclerAdapter.setOnItemClickListener(new ApproveEquipmentRecyclerAdapter.ApproveVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ApproveEquipmentDetailsFragment approveMaterialsDetailsFragment = new ApproveEquipmentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + list.get(position).getId());
                        bundle.putString("projectId", String.valueOf(list.get(position).getProjectId()));
                        bundle.putString("submitId", "" + list.get(position).getSubmitId());
                        bundle.putString("remark", list.get(position).getRemark());
                        bundle.putString("pricingCodeState", list.get(position).getPricingCode());
                        bundle.putString("industryTypeCodeState", list.get(position).getIndustryTypeCode());
                        approveMaterialsDetailsFragment.setArguments(bundle);
                        // The details fragment is added and the fragment tagged APPROVE_FRAGMENT
                        // is hidden rather than removed.
                        FragmentFactory.addFragment(approveMaterialsDetailsFragment);
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
                    }
                });
            }
        }

    }

    @Override
    public String getStartLimit() {
        // The bounds are returned as decimal strings, for example "0" and "10" on the first load.
        return "" + limitStart;
    }

    @Override
    public String getEndLimit() {
        return "" + limitEnd;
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
    public void setApproveAmountListData(ApproveAmountListBean list) {

    }

    /**
     * 返回键
     */
    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
        //EventBus 刷新fragment
        if (backToHomeEvent.isNeedRefresh()) {
            // Any BackToHomeEvent with the refresh flag rebuilds this list, whoever posted it;
            // events without the flag are ignored.
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initViews(); without this, refresh events would still
        // reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


}
