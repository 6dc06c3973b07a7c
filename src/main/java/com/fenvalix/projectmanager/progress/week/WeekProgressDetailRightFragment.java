/*
 * Shows the day-progress entries of one week plan as a paged list with pull-to-refresh and
 * load-more. init reads planId from the arguments, sets the adapter over the shared mDatas list,
 * and triggers the first presenter.getList. The presenter reads planId and limitStart back through
 * the contract getters. Refresh resets limitStart and clears the list, while load-more advances
 * limitStart by 10 before asking again. showList appends each page and toggles the no-data view.
 * onFailed rolls limitStart back, so a retry repeats the page that failed. Tapping a row opens a
 * ReportFormDetailsFragment inside the parent WeekProgressDetailFragment.
 */
package com.fenvalix.projectmanager.progress.week;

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
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;
import com.fenvalix.projectmanager.progress.adapter.DayProgressListAdapter;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressDetailRightContract;
import com.fenvalix.projectmanager.progress.week.presenter.WeekProgressDetailRightPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WeekProgressDetailRightFragment extends BaseFragment implements WeekProgressDetailRightContract.View {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.mRefresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private WeekProgressDetailRightPresenter presenter;
    private int planId;
    /**
     * Start offset of the next page; it moves in steps of 10, for example 0, 10, 20.
     */
    private int limitStart = 0;
    /**
     * The adapter holds this same list, so changes must be followed by notifyDataSetChanged to
     * reach the screen.
     */
    private List<WeekProgressDetailRightBean.DataBeanX.DataBean> mDatas;
    private DayProgressListAdapter adapter;

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_detail_right;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WeekProgressDetailRightPresenter();
        return presenter;
    }


    @Override
    protected void init() {
        mRefresh.setLoadMore(true);
        // getInt returns 0 when the arguments have no "planId", and the fragment must be created
        // with arguments set or this line throws.
        planId = getArguments().getInt("planId");
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new DayProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new DayProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ReportFormDetailsFragment reportFormDetailsFragment = new ReportFormDetailsFragment();
                Bundle bund1 = new Bundle();
                bund1.putString("id", String.valueOf(mDatas.get(postion).getId()));
                bund1.putString("createBy", mDatas.get(postion).getApplicantName());
                bund1.putString("projectName", mDatas.get(postion).getNameList());
                bund1.putString("status", mDatas.get(postion).getState());
                // Only the text before the first space is kept, so a value "A B" shows as "A".
                bund1.putString("time", mDatas.get(postion).getUpdateAt().split(" ")[0]);
                reportFormDetailsFragment.setArguments(bund1);
                // The parent fragment must be a WeekProgressDetailFragment, or this cast throws.
                FragmentFactory.addFragment(reportFormDetailsFragment, (WeekProgressDetailFragment) getParentFragment());

            }

        });
        // Runs after the adapter is set, so the first page's data lands in a list that is already
        // on screen.
        presenter.getList();
    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Offset and list are reset together, so the reloaded first page replaces the old
                // items rather than adding to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advanced before the request because the presenter reads the offset through
                // getStartLimit; 10 becomes 20 on the next load-more.
                limitStart += 10;
                presenter.getList();
            }


        });
    }

    @Override
    public void showList(WeekProgressDetailRightBean bean) {
        // Both indicators are stopped, since this response may answer either a refresh or a
        // load-more.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        List<WeekProgressDetailRightBean.DataBeanX.DataBean> data = bean.getData().getData();
        // An empty page after the first one means the list is exhausted; an empty first page
        // instead shows the no-data view below.
        if (data.size()<1&&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
        }
        mDatas.addAll(data);
        adapter.notifyDataSetChanged();
        // The check uses the accumulated list, not this page, so an empty later page keeps the
        // earlier items visible.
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

    @Override
    public int getStartLimit() {
        return limitStart;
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
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // A failed load-more at offset 20 rolls back to 10, so the next load-more asks for 20
        // again. At 0 the offset stays unchanged.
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
