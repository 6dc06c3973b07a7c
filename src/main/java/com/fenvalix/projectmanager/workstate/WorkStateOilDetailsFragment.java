/*
 * Shows a paged list of oil records, with pull-to-refresh and load-more driven by a
 * MaterialRefreshLayout. init sets the heading, reads the project, principal and time-range
 * filters from SPTool, connects OilMoreAdapter to mDatas and asks WorkStateAllDatasPresenter for
 * the first page. The refresh listener either restarts from offset 0 or asks for the next page.
 * dataOilMoreArrived appends each page, adds 10 to limitStart and ends the spinners, while
 * onFailed ends them on error. The stored filters and offset are exposed through the contract
 * getters.
 */
package com.fenvalix.projectmanager.workstate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.fenvalix.projectmanager.workstate.adapter.OilMoreAdapter;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasContract;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多（油料）
 */

public class WorkStateOilDetailsFragment extends BaseFragment implements WorkStateAllDatasContract.View {
    /**
     * Package-private so the generated binder in the same package can assign it; it is null before
     * onCreateView binds.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_material_and_oil)
    RecyclerView rvMaterialAndOil;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * The rows behind the adapter; cleared on pull refresh or a zero total, and extended with
     * addAll for each page.
     */
    private List<MachineAllDatasBean.DataBeanX.DataBean> mDatas;
    private OilMoreAdapter adapter;
    private WorkStateAllDatasPresenter presenter;
    private int projectId;
    private int principalId;
    private String searchStartTime, searchEndTime;
    /**
     * Offset of the next page: starts at 0, returns to 0 on pull refresh, and rises by 10 after
     * every non-empty reply.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so getOilAllDatas can be called without casting.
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
                // A pull refresh resets the offset to 0 and clears the visible rows before the
                // first page is requested again.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getOilAllDatas();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load more keeps the current offset and rows, so paging continues where the last
                // reply left it.
                presenter.setLoading(false);
                presenter.getOilAllDatas();
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state_material_and_oil_details;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 0;
        // The layout is shared with the material screen, so the heading text is set here to mark
        // this list as oil. mDatas is built before the adapter that receives it.
        tvName.setText("油料");
        mDatas = new ArrayList<>();
        projectId = SPTool.getInt("projectId", -1);
        principalId = SPTool.getInt("principalId", -1);
        searchStartTime = SPTool.getString("searchStartTime", null);
        searchEndTime = SPTool.getString("searchEndTime", null);
        adapter = new OilMoreAdapter(mDatas,getContext());
        rvMaterialAndOil.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMaterialAndOil.setAdapter(adapter);
        presenter.getOilAllDatas();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the base class inflates the layout, ButterKnife.bind fills the @BindView fields
        // through the _ViewBinding class.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both finish calls run because the failed request may have come from either gesture.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /**
     * The callbacks for the other categories are empty, since this screen only asks for oil data.
     */
    @Override
    public void dataWorkerMoreArrived(WorkerAllDatasBean workerAllDatasBean) {

    }

    @Override
    public void dataGCLMoreArrived(AmountAllDatasBean amountAllDatasBean) {

    }

    @Override
    public void dataMachineMoreArrived(MachineAllDatasBean machineAllDatasBean) {

    }

    @Override
    public void dataMaterialMoreArrived(MachineAllDatasBean machineAllDatasBean) {

    }

    @Override
    public void dataOilMoreArrived(MachineAllDatasBean machineAllDatasBean) {
        // Integer.parseInt on the total throws NumberFormatException for non-numeric text.
        // Example: with a total of 8, the first reply moves the offset 0→10. The next load more
        // gives 8 <= 10 and 10 > 0, so the toast shows. The limitStart > 0 test keeps the first
        // page and pull refresh out of this branch, so only the load-more spinner is finished
        // here.
        if (Integer.parseInt(machineAllDatasBean.getData().getCount()) <= limitStart & limitStart > 0) {
            //没有更多数据
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero total empties the list so no stale rows remain; the offset is left as it was.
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
        // The offset is returned as a string, for example 30 becomes "30".
        return limitStart+"";
    }

    @Override
    public int getPrincipalId() {
        return principalId;
    }

    @Override
    public void showLoading() {
        // The dialog comes from the base class; this method and hideLoading are the contract's
        // loading hooks.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
