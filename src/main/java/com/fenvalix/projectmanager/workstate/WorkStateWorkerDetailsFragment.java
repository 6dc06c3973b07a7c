/*
 * Shows a paged list of worker records for one project and date range in a pull-to-refresh
 * RecyclerView, as the View side of the all-datas contract. init reads the project id, principal
 * id and search times from SPTool, builds the adapter over the shared mDatas list and sends the
 * first request. The getters hand those values and the paging offset to the contract, and results
 * come back through dataWorkerMoreArrived or onFailed. limitStart grows by 10 after each page with
 * a non-zero count, and pull-down refresh resets it together with the list. Only the worker
 * callback does anything; the other category callbacks are empty.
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
import com.fenvalix.projectmanager.workstate.adapter.WorkerMoreAdapter;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasContract;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasPresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkStateWorkerDetailsFragment extends BaseFragment implements WorkStateAllDatasContract.View {

    @BindView(R.id.rv_worker)
    RecyclerView rvWorker;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    private int projectId;
    private String searchStartTime, searchEndTime;
    /**
     * Paging offset sent as getStartLimit. It is 0 for the first page and is raised by 10 after
     * each page that reports a non-zero count.
     */
    private int limitStart;
    private WorkStateAllDatasPresenter presenter;
    private WorkerMoreAdapter adapter;
    /**
     * The adapter holds this same list object, so the adds and clears below show on screen once
     * notifyDataSetChanged is called.
     */
    private List<WorkerAllDatasBean.DataBeanX.DataBean> mDatas;

    private int principalId;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkStateAllDatasPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        //上拉加载，下拉刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 上拉加载
             */
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart as it is, so the request asks for the page after the
                // rows already shown.
                presenter.setLoading(false);
                presenter.getWorkerAllDatas();
            }

            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // The offset and rows are reset before the request, so the first page replaces the
                // old rows instead of being appended after them. The adapter is notified at once
                // so it never reads rows that were removed.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getWorkerAllDatas();
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state_woker_details;
    }

    @Override
    protected void init() {
        // Turns on pull-up load-more, which fires onRefreshLoadMore in setListeners.
        refresh.setLoadMore(true);//设置上拉加载
        //初始化变量
        limitStart = 0;
        // The list must exist before the adapter is built, because the adapter keeps a reference
        // to this list.
        mDatas = new ArrayList<>();
        //获得传递来的数据
        projectId = SPTool.getInt("projectId", -1);
        principalId = SPTool.getInt("principalId", -1);
        searchStartTime = SPTool.getString("searchStartTime", null);
        searchEndTime = SPTool.getString("searchEndTime", null);
        //设置Adapter
        adapter = new WorkerMoreAdapter(mDatas, getContext());
        rvWorker.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWorker.setAdapter(adapter);
        //获取用工信息
        presenter.getWorkerAllDatas();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view built by the base class, through the
        // generated _ViewBinding class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    //请求失败
    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because the failure may answer either a refresh or a
        // load-more.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /*用工信息*/
    @Override
    public void dataWorkerMoreArrived(WorkerAllDatasBean bean) {
        //判断是否有更多数据
        if (!((limitStart > 0) & (Integer.parseInt(bean.getData().getCount()) <= limitStart))) {
            if (Integer.parseInt(bean.getData().getCount()) != 0) {
                limitStart += 10;
                mDatas.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // Only the load-more indicator is stopped here, because this branch is reached only
            // while paging.
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        }
    }

    /**
     * Category callbacks from the shared contract that this worker screen does not use.
     */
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
        // The offset is sent as a string, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public int getPrincipalId() {
        return principalId;
    }

    /**
     * 显示转圈动画
     */
    @Override
    public void showLoading() {
        // Uses the dialog supplied by the base fragment.
        getDialog().show();
    }

    /**
     * 隐藏转圈动画
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
