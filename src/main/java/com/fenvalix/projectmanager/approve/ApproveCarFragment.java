/*
 * Shows a paged list of car approval records with pull-to-refresh and load-more, and opens a
 * details screen when a row is tapped. init sets the paging window to 0..10, builds the adapter
 * over the shared list and asks the presenter for data. setApproveCarListData receives each reply,
 * moves the window forward and appends the rows. A pull-to-refresh clears the list and posts a
 * BackToHomeEvent, and the fragment's own subscriber reruns init to reload from the first page.
 * getStartLimit and getEndLimit expose the current window as strings.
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
import com.fenvalix.projectmanager.approve.adapter.ApproveCarRecyclerAdapter;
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

public class ApproveCarFragment extends BaseFragment implements ApproveContract.View {
    /**
     * Draws from the same list object the fragment appends to, so the rows only change on screen
     * after notifyDataSetChanged.
     */
    private ApproveCarRecyclerAdapter approveCarRecyclerAdapter;
    private ApprovePresenter presenter;
    /**
     * limitStart and limitEnd are the window for the next request. They begin at 0..10, and each
     * accepted reply shifts them one page forward, to 10..20 and then 20..30.
     */
    private int limitStart;
    private int limitEnd;
    /**
     * Set to 10 in init and not changed after that.
     */
    private int pageSize;
    /**
     * Shared with the adapter; init replaces both the list and the adapter together, so they never
     * point at different lists.
     */
    private List<ApproveCarListBean.BodyBean> list;
    private RelativeLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;
    private MaterialRefreshLayout mRefresh;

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
                // Resets the window to 0..pageSize and empties the list, but loads nothing here.
                // The posted event reaches this fragment's onEventMainThread, which reruns init to
                // fetch the first page.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Uses the window that the previous reply already advanced, so the next page is
                // requested.
                presenter.getApproveCarListData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Needed for onEventMainThread to receive events; matched by the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        mTitleLayout = rootView.findViewById(R.id.title);
        mRecyclerView = rootView.findViewById(R.id.rvList);
        mEmptyLayout = rootView.findViewById(R.id.empty);
        mRefresh = rootView.findViewById(R.id.rvListR);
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
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveCarRecyclerAdapter = new ApproveCarRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveCarRecyclerAdapter);
        presenter.getApproveCarListData();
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
        // Both the load-more and the refresh indicators are stopped, because the failure could
        // come from either action.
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
    public void setApproveWorkerListData(ApproveWorkerListBean listBean) {

    }

    @Override
    public void setApproveMaterialsListData(ApproveMaterialsListBean listBean) {

    }

    @Override
    public void setApproveOilListData(ApproveOilListBean listBean) {

    }

    @Override
    public void setApproveCarListData(ApproveCarListBean listBean) {
        // Stops paging once the total is at or below the start offset. With a total of 25, three replies
        // move limitStart to 30, so the fourth reply ends here with "no more data", as it does with a
        // total of exactly 30. A total of 0 skips this check and goes to the empty view.
        if (listBean.getTotal() != 0 && listBean.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            return;
        }
        // The window moves forward before the empty check, so a first reply moves 0..10 to 10..20
        // whether or not it has rows.
        limitStart = limitEnd;
        limitEnd = limitStart + pageSize;
        if (listBean.getTotal() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            // An empty body leaves the list and adapter unchanged, but the indicators are still
            // stopped.
            if (listBean.getBody().size() != 0) {
                list.addAll(listBean.getBody());
                approveCarRecyclerAdapter.notifyDataSetChanged();
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();

            // Set again on every non-empty reply. The click reads the list at tap time, so a
            // position always matches the rows appended so far.
            approveCarRecyclerAdapter.setOnItemClickListener(new ApproveCarRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ApproveCarDetailsFragment fragment = new ApproveCarDetailsFragment();
                    Bundle bundle = new Bundle();
                    // The ids are turned into strings because the details screen reads every
                    // argument with getString.
                    bundle.putString("id", list.get(position).getId() + "");
                    bundle.putString("projectId", String.valueOf(list.get(position).getProjectId()));
                    bundle.putString("submitId", list.get(position).getSubmitId() + "");
                    bundle.putString("remark", list.get(position).getRemark());
                    bundle.putString("pricingCodeState", list.get(position).getPricingCode());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment);
                    // Hides the approval container so the details fragment is shown on its own.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
                }
            });
        }
    }

    @Override
    public void setApproveAmountListData(ApproveAmountListBean list) {

    }

    @Override
    public void setApproveEquipmentListData(ApproveEquipmentListBean list) {

    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getEndLimit() {
        return limitEnd + "";
    }

    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    /**
     * Declared without a thread mode, so greenrobot EventBus calls it on the posting thread. Only
     * events with the refresh flag set rerun init.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
