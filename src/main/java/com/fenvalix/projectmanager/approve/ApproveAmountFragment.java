/*
 * Shows a paged, pull-to-refresh list of amount approval records and opens a details screen when a
 * row is tapped. init sets the paging window to offsets 0 to 10, builds the shared list and its
 * adapter, and asks the presenter to load. The presenter reads the window back through
 * getStartLimit and getEndLimit and hands the result to setApproveAmountListData, which appends
 * rows and advances the window by pageSize. Load-more repeats that request with the advanced
 * window. Pull-to-refresh resets the window and posts a BackToHomeEvent, which this fragment,
 * registered on EventBus in initViews, receives to run init again.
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
import com.fenvalix.projectmanager.approve.adapter.ApproveAmountRecyclerAdapter;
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

public class ApproveAmountFragment extends BaseFragment implements ApproveContract.View {


    private static final String TAG = "ApproveAmountFragment";
    /**
     * Rows loaded so far across all pages. The adapter is built around this same list object, so
     * pages are appended to it; only init replaces the list and the adapter, and it always does
     * both together.
     */
    private List<ApproveAmountListBean.BodyBean> list;
    private RecyclerView mRecyclerView;
    /**
     * limitStart and limitEnd form the window sent to the presenter as strings. limitEnd stays
     * limitStart + pageSize, e.g. 10 and 20 after the first page arrives.
     */
    private int limitStart;
    private int pageSize;
    private int limitEnd;
    private LinearLayout mEmptyLayout;
    private RelativeLayout mTitleLayout;
    private MaterialRefreshLayout mRefresh;
    private ApprovePresenter presenter;
    private ApproveAmountRecyclerAdapter approveAmountRecyclerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field because the base class only returns a BasePresenter, and the list
        // request is a method of this type.
        presenter = new ApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        //刷新
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting the window and clearing rows puts paging back at offset 0. The posted
                // event reaches onEventMainThread, which calls init to rebuild the list and
                // adapter and fetch the first page.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The window is not changed here; the last accepted response already advanced it,
                // so this call fetches the next page.
                presenter.getApproveAmountListData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Registration must happen before any BackToHomeEvent is posted, or refresh never reaches
        // this fragment; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.materialRefreshLayout);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        mTitleLayout.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Enables the load-more gesture that drives onRefreshLoadMore.
        mRefresh.setLoadMore(true);
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        // A fresh list and adapter are made on every call, so rerunning init through the refresh
        // event discards the rows loaded before.
        list = new ArrayList<>();
        //适配数据
        approveAmountRecyclerAdapter = new ApproveAmountRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveAmountRecyclerAdapter);
        presenter.getApproveAmountListData();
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
        // Both indicators are stopped because the failure may come from either a refresh or a
        // load-more request.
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
    public void setApproveAmountListData(ApproveAmountListBean listBean) {
        // Paging stops once the reported total is at or below the next start offset. With total 25 and
        // pageSize 10, the requests for offsets 0, 10 and 20 all load rows, and the request for
        // offset 30 ends here with the toast. A total of 0 skips this branch and shows the empty
        // layout instead.
        if (listBean.getTotal() != 0 && listBean.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window advances only when a response is accepted, so the next load-more asks for
            // the following page. A total of 0 still advances it.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;

            if (listBean.getTotal() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                if (listBean.getBody().size() != 0) {
                    list.addAll(listBean.getBody());
                    //通知实时刷新
                    approveAmountRecyclerAdapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
                // The listener is attached again after every page with a nonzero total. It reads
                // the list field at tap time, so position maps to a row of the current list.
                approveAmountRecyclerAdapter.setOnItemClickListener(new ApproveAmountRecyclerAdapter.ApproveVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ApproveAmountDetailsFragment approveAmountDetailsFragment = new ApproveAmountDetailsFragment();
                        Bundle bundle = new Bundle();
                        // Ids are turned into strings with concatenation or String.valueOf because
                        // every argument is passed to the details fragment as a string.
                        bundle.putString("id", "" + list.get(position).getId());
                        bundle.putString("projectId", String.valueOf(list.get(position).getProjectId()));
                        bundle.putString("submitId", "" + list.get(position).getSubmitId());
                        bundle.putString("remark", list.get(position).getRemark());
                        bundle.putString("pricingCodeState", list.get(position).getPricingCode());
                        bundle.putString("industryTypeCodeState", list.get(position).getIndustryTypeCode());
                        approveAmountDetailsFragment.setArguments(bundle);
                        // The details fragment is added and the screen tagged APPROVE_FRAGMENT is
                        // hidden rather than removed.
                        FragmentFactory.addFragment(approveAmountDetailsFragment);
                        //隐藏掉当前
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
    public String getStartLimit() {
        // Decimal string of the offset, e.g. "0" before the first response and "10" after it.
        return limitStart + "";
    }

    @Override
    public String getEndLimit() {
        return limitEnd + "";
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


    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    // Called when a BackToHomeEvent is posted
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only events flagged for refresh rebuild the list; the event posted by onRefresh always
        // carries true.
        if (event.isNeedRefresh()) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps the bus from delivering refresh events to a destroyed fragment,
        // which would otherwise call init on it.
        super.onDestroy();
        // Unregister the registered event.
        EventBus.getDefault().unregister(this);
    }
}
