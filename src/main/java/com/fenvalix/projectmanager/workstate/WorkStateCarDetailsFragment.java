/*
 * Shows car records in a RecyclerView, one page at a time, with pull-to-refresh and load-more. The
 * filter values (project, principal, start and end time) are read once in init. The presenter
 * fetches data through getCarAllDatas, reads the request values back through this fragment's
 * getters, and returns results through dataCarMoreArrived or onFailed. limitStart and mDatas are
 * shared state: the listeners reset or keep them, and dataCarMoreArrived advances and fills them.
 * init and setListeners use rvCar and refresh, so they depend on the views bound in onCreateView.
 */
package com.fenvalix.projectmanager.workstate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.workstate.adapter.CarMoreAdapter;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasContract;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：其它车机
 */
public class WorkStateCarDetailsFragment extends BaseFragment implements WorkStateAllDatasContract.View {

    /**
     * Stored with its concrete type so init and the refresh listeners can call getCarAllDatas and
     * setLoading on it.
     */
    private WorkStateAllDatasPresenter presenter;

    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private CarMoreAdapter adapter;

    private int projectId;
    private int principalId;
    private String searchStartTime;
    private String searchEndTime;
    /**
     * Paging offset sent with each request through getStartLimit; it grows by 10 per page with a
     * non-zero count and returns to 0 on pull-to-refresh.
     */
    private int limitStart;
    /**
     * Rows gathered across pages; the list is handed to the adapter in init, and each change to it
     * is followed by notifyDataSetChanged.
     */
    private List<CarAllDatasBean.DataBeanX.DataBean> mDatas;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkStateAllDatasPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offset and old rows are cleared before the fetch so the page returned for
                // offset 0 replaces the list instead of being appended to it.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getCarAllDatas();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left as it is, so this request asks for the page after the rows
                // already shown.
                presenter.setLoading(false);
                presenter.getCarAllDatas();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state_car_details;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        // Missing keys give -1 for the ids and null for the times; these are read only here, so
        // filter changes saved later do not reach this fragment until it is initialised again.
        projectId = SPTool.getInt("projectId", -1);
        principalId = SPTool.getInt("principalId", -1);
        searchStartTime = SPTool.getString("searchStartTime", null);
        searchEndTime = SPTool.getString("searchEndTime", null);
        adapter = new CarMoreAdapter(mDatas, getContext());
        rvCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCar.setAdapter(adapter);
        // The first load runs without the setLoading(false) call that both listeners make first.
        presenter.getCarAllDatas();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onFailed(String fail) {
        // Both finish calls are made because a failure can follow either a pull-to-refresh or a
        // load-more.
        toastException(fail);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * The contract callbacks for other data kinds are left empty; only dataCarMoreArrived changes
     * this screen.
     */
    @Override
    public void dataWorkerMoreArrived(WorkerAllDatasBean bean) {

    }

    @Override
    public void dataGCLMoreArrived(AmountAllDatasBean bean) {

    }

    @Override
    public void dataMachineMoreArrived(MachineAllDatasBean bean) {

    }

    @Override
    public void dataMaterialMoreArrived(MachineAllDatasBean bean) {

    }

    @Override
    public void dataOilMoreArrived(MachineAllDatasBean bean) {

    }

    @Override
    public void dataCarMoreArrived(CarAllDatasBean bean) {
        // paging offset already reached the total count: nothing more to load
        if ((Integer.parseInt(bean.getData().getCount()) <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else if (0 != Integer.parseInt(bean.getData().getCount())) {
            // The offset steps by a fixed 10, whatever number of rows this page actually held.
            limitStart += 10;
            mDatas.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // A count of 0 empties the list, so an earlier page does not stay visible for a filter
            // that now has no rows.
            mDatas.clear();
            adapter.notifyDataSetChanged();
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getStartTime() {
        return searchStartTime;
    }

    @Override
    public String getEndTime() {
        return searchEndTime;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent to the presenter as a decimal string, for example "20".
        return limitStart + "";
    }

    @Override
    public int getPrincipalId() {
        return principalId;
    }

}
