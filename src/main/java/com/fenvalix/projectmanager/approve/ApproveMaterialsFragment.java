/*
 * Shows the paged list of material approval records in a pull-to-refresh RecyclerView and opens a
 * detail fragment when a record is tapped. init sets a ten-record window, builds the list and
 * adapter, and asks the presenter for data; the response comes back through
 * setApproveMaterialsListData, which appends the page and moves the window forward. getStartLimit
 * and getEndLimit report that window as strings. Pull-to-refresh resets the window and posts a
 * BackToHomeEvent, and this fragment's own subscriber then reruns init. init relies on the views
 * that initViews looks up, so initViews must run first.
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
import com.fenvalix.projectmanager.approve.adapter.ApproveMaterialsRecyclerAdapter;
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
 * 物资报审
 */

public class ApproveMaterialsFragment extends BaseFragment implements ApproveContract.View {
    private ApprovePresenter presenter;

    private RelativeLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout mRefresh;
    private LinearLayout mEmptyLayout;

    private ApproveMaterialsRecyclerAdapter approveWorkerRecyclerAdapter;

    private List<ApproveMaterialsListBean.BodyBean> list;
    /**
     * Current request window: limitStart is the first record offset and limitEnd is limitStart
     * plus pageSize.
     */
    private int limitStart, limitEnd, pageSize;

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
                // Resets the window to 0..10 and empties the list; the reload itself happens when
                // onEventMainThread receives the posted event and calls init.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                EventBus.getDefault().post(new BackToHomeEvent(true));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Requests the next window; limitStart and limitEnd already point past the last
                // loaded page because setApproveMaterialsListData advanced them.
                presenter.getApproveMaterialsListData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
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
        // The adapter is given this same list object, so appending to list and calling
        // notifyDataSetChanged is enough to show new rows.
        approveWorkerRecyclerAdapter = new ApproveMaterialsRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);
        // The first request covers records 0 to 10.
        presenter.getApproveMaterialsListData();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailed(String msg) {
        // Both finish calls are made so that whichever spinner started the request, refresh or
        // load-more, stops.
        toastException(msg);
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
        // Stops only when total is nonzero and at or below limitStart. With total 25, windows
        // 0..10, 10..20 and 20..30 load, and the response for 30..40 ends here. With total 30,
        // the response for 30..40 ends here too.
        if(listBean.getTotal() != 0 && listBean.getTotal() <= limitStart){
            ToastUtil.showToast(getContext(),"无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            return;
        }

        // The window advances before the total is checked, so even an empty result moves it: after
        // the response for 0..10 the next request is 10..20.
        limitStart = limitEnd;
        limitEnd = limitStart + pageSize;
        // A total of zero shows the empty view and leaves any rows already in list untouched.
        if(listBean.getTotal() == 0){
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }else{
            mEmptyLayout.setVisibility(View.GONE);
            // An empty body with a nonzero total adds nothing but still ends both spinners below.
            if (listBean.getBody().size() != 0) {
                list.addAll(listBean.getBody());
                approveWorkerRecyclerAdapter.notifyDataSetChanged();
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            //Recycler点击事件
            approveWorkerRecyclerAdapter.setOnItemClickListener(new ApproveMaterialsRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The listener is set again on every response with a nonzero total; postion
                    // indexes list, which holds every page appended since the last init.
                    ApproveMaterialsDetailsFragment approveMaterialsDetailsFragment = new ApproveMaterialsDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Ids are passed as strings; belongid alone is an int, taken from
                    // getStoragetype.
                    bundle.putString("id", "" + list.get(postion).getId());
                    bundle.putString("projectId", String.valueOf(list.get(postion).getProjectId()));
                    bundle.putString("submitId", "" + list.get(postion).getSubmitId());
                    bundle.putString("remark", list.get(postion).getRemark());
                    bundle.putInt("belongid",list.get(postion).getStoragetype());
                    bundle.putString("pricingCodeState",list.get(postion).getPricingCode());
                    bundle.putString("industryTypeCodeState",list.get(postion).getIndustryTypeCode());
                    approveMaterialsDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(approveMaterialsDetailsFragment);
                    // The list's parent fragment, tagged APPROVE_FRAGMENT, is hidden rather than
                    // removed while the detail fragment is shown.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
                }
            });
        }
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

    @Override
    public void setApproveEquipmentListData(ApproveEquipmentListBean list) {

    }

    @Override
    public String getStartLimit() {
        // Window bounds go out as decimal strings, for example "10" and "20" after the first page.
        return limitStart + "";
    }

    @Override
    public String getEndLimit() {
        return limitEnd + "";
    }

    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
        // Only events that ask for a refresh rerun init, which resets the window, builds a new
        // list and adapter, and loads again from offset 0.
        if (backToHomeEvent.isNeedRefresh()) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
