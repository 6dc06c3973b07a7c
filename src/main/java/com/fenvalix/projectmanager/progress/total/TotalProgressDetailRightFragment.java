/*
 * Shows the month plans under one total plan as a pull-to-refresh, load-more list and opens a
 * month detail when a row is tapped. The fragment owns the paging state: limitStart starts at 0,
 * grows by 10 on each load-more, resets on refresh and steps back on a failure, and the presenter
 * reads it through getStartLimit when getList runs. Each page that reaches showList is appended to
 * mDatas, the list the adapter draws from, and the empty placeholder follows the total count.
 */
package com.fenvalix.projectmanager.progress.total;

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
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailFragment;
import com.fenvalix.projectmanager.progress.month.adapter.MonthProgressListAdapter;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressDetailRightContract;
import com.fenvalix.projectmanager.progress.total.presenter.TotalProgressDetailRightPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TotalProgressDetailRightFragment extends BaseFragment implements TotalProgressDetailRightContract.View {

    @BindView(R.id.mRefresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private MonthProgressListAdapter adapter;

    private List<ProgressMonthListBean.DataBean> mDatas;
    private TotalProgressDetailRightPresenter presenter;
    /**
     * Offset of the page to request; the listeners and onFailed keep it a multiple of 10, starting
     * at 0.
     */
    private int limitStart = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TotalProgressDetailRightPresenter();
        return presenter;
    }

    @Override
    protected void setCodeBack() {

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
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets the offset and empties the list before the request, so the first
                // page replaces the old rows instead of being appended to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is advanced before getList because the presenter reads it through
                // getStartLimit at call time; a first load-more moves it from 0 to 10, a second to
                // 20.
                limitStart += 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

        // Turns on the load-more gesture that drives onRefreshLoadMore.
        mRefresh.setLoadMore(true);
        // Requires arguments holding an int planId; without that key Bundle.getInt yields 0.
        planId = getArguments().getInt("planId");
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new MonthProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MonthProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MonthProgressDetailFragment fragment = new MonthProgressDetailFragment();
                Bundle bundle = new Bundle();
                // postion indexes mDatas directly, the same list the adapter was built on; the
                // detail fragment receives that row's id and plan name.
                bundle.putInt("planId", mDatas.get(postion).getId());
                bundle.putString("planName", mDatas.get(postion).getPlanName());
                fragment.setArguments(bundle);
                // getParentFragment is cast, so this fragment must be hosted as a child of a
                // TotalProgressDetailFragment.
                FragmentFactory.addFragment(fragment, (TotalProgressDetailFragment) getParentFragment());
            }
        });
        presenter.getList();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showList(ProgressMonthListBean bean) {
        // Both indicators are stopped because the page may answer either a refresh or a load-more.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        List<ProgressMonthListBean.DataBean> list = bean.getData();
        // An empty page brings the no-more-data toast only when limitStart is above 0; an empty
        // first page instead leads to the no-data layout below.
        if (list.size() < 1 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
        }
        mDatas.addAll(list);
        adapter.notifyDataSetChanged();
        // The placeholder depends on all rows loaded so far, not on this page alone.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Set once in init from the arguments and read by the presenter through getPlanId.
     */
    private int planId;

    @Override
    public int getPlanId() {
        return planId;
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public void onFailed(String msg) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // A failed load-more rolls the offset back, so the next attempt asks for the same page: at
        // 20 a failure leaves 10, and the next load-more asks for 20 again. A failed refresh stays
        // at 0.
        if (limitStart > 0) {
            limitStart -= 10;
        }
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
