/*
 * Shows a paged list of month-progress entries for one plan, whose id arrives as the "planId"
 * fragment argument, and opens a week-progress detail screen for a tapped entry. init() builds the
 * list and adapter, then asks MonthProgressDetailRightPresenter for the first page. The presenter
 * reads getPlanId() and getStartLimit() back from this view and answers through showList or
 * onFailed. limitStart is the shared paging offset: pull-to-refresh resets it to 0 and empties
 * mDatas, load-more advances it by 10, and a failed request steps it back. Results are appended to
 * mDatas, which the adapter renders directly.
 */
package com.fenvalix.projectmanager.progress.month;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressDetailRightContract;
import com.fenvalix.projectmanager.progress.month.presenter.MonthProgressDetailRightPresenter;
import com.fenvalix.projectmanager.progress.week.WeekProgressDetailFragment;
import com.fenvalix.projectmanager.progress.week.adapter.WeekProgressListAdapter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MonthProgressDetailRightFragment extends BaseFragment implements MonthProgressDetailRightContract.View {
    @BindView(R.id.mRefresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Built over mDatas itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private WeekProgressListAdapter adapter;
    private List<ProgressMonthListBean.DataBean> mDatas;
    /**
     * Offset of the next page requested, in steps of 10. The presenter reads it through
     * getStartLimit().
     */
    private int limitStart = 0;
    private MonthProgressDetailRightPresenter presenter;
    /**
     * Plan whose entries are listed. It is read once in init() and handed to the presenter through
     * getPlanId().
     */
    private int planId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because the refresh listener and init() call
        // getList() on it directly.
        presenter = new MonthProgressDetailRightPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at offset 0 and empties the list first, so the reply in
                // showList is appended to an empty list instead of after stale rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more moves the offset before requesting, e.g. from 0 to 10 after the first
                // page; onFailed undoes this step.
                limitStart = limitStart + 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_detail_right;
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
    public void onFailed(String msg) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // Rolls back the step added by load-more so the next load-more asks for the same page
        // again, e.g. 10 goes back to 0. At 0 nothing is subtracted, so the offset never goes
        // negative.
        if (limitStart > 0) {
            limitStart -= 10;
        }
        toastException(msg);
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected void init() {
        // Enables pull-up loading, which triggers onRefreshLoadMore above.
        mRefresh.setLoadMore(true);
        // Requires the caller to have set arguments; a Bundle without "planId" yields 0.
        planId = getArguments().getInt("planId");
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new WeekProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        // A tapped row opens WeekProgressDetailFragment with that entry's id and name. The cast
        // requires this fragment to be a child of a MonthProgressDetailFragment, which is then
        // passed to FragmentFactory as the host.
        adapter.setOnItemClickListener(new WeekProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                WeekProgressDetailFragment weekProgressDetailFragment = new WeekProgressDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("planId", mDatas.get(postion).getId());
                bundle.putString("planName", mDatas.get(postion).getPlanName());
                weekProgressDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(weekProgressDetailFragment, (MonthProgressDetailFragment) getParentFragment());
            }
        });
        // The first page is fetched with limitStart at 0, and only after mDatas and the adapter
        // exist, because showList appends into them.
        presenter.getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showList(ProgressMonthListBean bean) {
        // Stops both the refresh and load-more indicators, since the reply may answer either one.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        List<ProgressMonthListBean.DataBean> data = bean.getData();
        // An empty page past offset 0 means load-more ran past the end, so a no-more-data toast
        // appears. An empty first page shows no toast and falls through to the empty-state panel
        // below.
        if (data.size() < 1) {
            if (limitStart > 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
        }
        mDatas.addAll(data);
        adapter.notifyDataSetChanged();
        // The empty-state panel reflects the whole accumulated list, not just this page. For
        // example, an empty second page after ten rows keeps the panel hidden.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPlanId() {
        return planId;
    }

    /**
     * The offset the presenter sends with its request: the last value set by refresh, load-more or
     * a failure rollback.
     */
    @Override
    public int getStartLimit() {
        return limitStart;
    }
}
