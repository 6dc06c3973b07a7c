/*
 * Shows a paged list of machine records in a RecyclerView, with pull-to-refresh and load-more
 * handled by a MaterialRefreshLayout. init reads the project, principal and time-range filters
 * from SPTool, hands mDatas to the adapter and asks WorkStateAllDatasPresenter for the first page.
 * The refresh listener either resets the offset and the list, or asks for the next page. Replies
 * arrive in dataMachineMoreArrived, which appends rows, moves limitStart on by 10 and stops the
 * spinners; onFailed stops them on error. The stored filters and offset are exposed through the
 * contract getters such as getStartLimit.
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
import com.fenvalix.projectmanager.workstate.adapter.MachineMoreAdapter;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasContract;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多界面
 */

public class WorkStateMachineDetailsFragment extends BaseFragment implements WorkStateAllDatasContract.View {
    /**
     * Left package-private so the generated _ViewBinding class in the same package can assign it;
     * it stays null until onCreateView binds.
     */
    @BindView(R.id.rv_machine)
    RecyclerView rvMachine;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The rows behind the adapter; cleared on pull refresh or on an empty result, and grown with
     * addAll for each page.
     */
    private List<MachineAllDatasBean.DataBeanX.DataBean> mDatas;
    private MachineMoreAdapter adapter;
    private WorkStateAllDatasPresenter presenter;
    private int projectId;
    private int principalId;
    private String searchStartTime, searchEndTime;
    /**
     * Offset of the next page: 0 before the first page, then raised by 10 after each non-empty
     * reply, so it runs 0, 10, 20 and so on.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in the typed field as well as returned, so the listener and init can call the
        // machine-specific fetch without a cast.
        presenter = new WorkStateAllDatasPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull refresh restarts paging: the offset goes back to 0 and the old rows are
                // dropped and redrawn before the first page is asked for again.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMachineAllDatas();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load more keeps limitStart and mDatas as they are, so the request uses the
                // offset left by the last successful page.
                presenter.setLoading(false);
                presenter.getMachineAllDatas();
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state_machine_details;
    }

    @Override
    protected void init() {
        // The order matters: mDatas must exist before the adapter is built with it, and the
        // adapter must be attached before the first request. The filters are read only once here,
        // with -1 and null passed as fallbacks.
        refresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        projectId = SPTool.getInt("projectId", -1);
        principalId = SPTool.getInt("principalId", -1);
        searchStartTime = SPTool.getString("searchStartTime", null);
        searchEndTime = SPTool.getString("searchEndTime", null);
        adapter = new MachineMoreAdapter(mDatas,getContext());
        rvMachine.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMachine.setAdapter(adapter);
        presenter.getMachineAllDatas();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife.bind then fills the @BindView fields
        // through the matching _ViewBinding class.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both finish calls run because a failure may answer either a pull refresh or a load more,
        // and the spinner would otherwise stay on screen.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void dataWorkerMoreArrived(WorkerAllDatasBean workerAllDatasBean) {

    }

    @Override
    public void dataGCLMoreArrived(AmountAllDatasBean amountAllDatasBean) {

    }

    @Override
    public void dataMachineMoreArrived(MachineAllDatasBean machineAllDatasBean) {
        // count is the server total, parsed with Integer.parseInt, which throws
        // NumberFormatException on non-numeric text. With a count of 25, the offset goes
        // 0→10→20→30. At 30, 25 <= 30 and 30 > 0, so the toast shows and load more ends. The
        // limitStart > 0 test keeps a first page or a pull refresh (offset 0) out of this branch,
        // so only finishRefreshLoadMore is needed here.
        if (Integer.parseInt(machineAllDatasBean.getData().getCount()) <= limitStart & limitStart > 0) {
            //没有更多数据
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 clears the list, so an empty result replaces stale rows; limitStart
            // stays unchanged in that case.
            if (Integer.parseInt(machineAllDatasBean.getData().getCount()) != 0) {
                limitStart += 10;
                mDatas.addAll(machineAllDatasBean.getData().getData());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void dataMaterialMoreArrived(MachineAllDatasBean machineAllDatasBean) {

    }

    @Override
    public void dataOilMoreArrived(MachineAllDatasBean machineAllDatasBean) {

    }

    @Override
    public void dataCarMoreArrived(CarAllDatasBean carAllDatasBean) {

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
        // The offset is sent as text, so 20 becomes "20".
        return limitStart+"";
    }

    @Override
    public int getPrincipalId() {
        return principalId;
    }

    @Override
    public void showLoading() {
        // The dialog comes from the base class; these two methods are the contract's loading
        // hooks.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
