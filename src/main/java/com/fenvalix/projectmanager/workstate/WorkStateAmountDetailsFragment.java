/*
 * Shows the quantity (工程量) records for the project, principal and date range that were stored in
 * SPTool by the tab host. Rows load in pages through WorkStateAllDatasPresenter, and the offset
 * limitStart is reported back through getStartLimit. Pull-to-refresh resets the offset and clears
 * the list. Load-more requests the next offset. dataGCLMoreArrived appends rows or detects the end
 * of the data.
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
import com.fenvalix.projectmanager.workstate.adapter.GCLMoreAdapter;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasContract;
import com.fenvalix.projectmanager.workstate.presenter.WorkStateAllDatasPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the shared all-data view contract but handles only the quantity callback; the other
 * data callbacks are left empty.
 */
public class WorkStateAmountDetailsFragment extends BaseFragment implements WorkStateAllDatasContract.View {

    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.tv_other_bill_amount)
    TextView tvOtherBillAmount;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;


    private WorkStateAllDatasPresenter presenter;
    private GCLMoreAdapter adapter;
    /**
     * Offset of the next page to request. It grows by 10 for each accepted response that has a
     * non-zero count.
     */
    private int limitStart;
    private int projectId;
    private String searchStartTime;
    private String searchEndTime;
    private int principalId;
    /**
     * The adapter keeps this same list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<AmountAllDatasBean.DataBeanX.DataBean> mDatas;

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
                presenter.setLoading(false);
                // The offset must be 0 and the list empty before the request is sent, otherwise
                // refreshed rows would be appended after the old ones.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getGCLAllDatas();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // Load-more keeps the current limitStart, so it requests the page after the rows
                // already shown.
                presenter.getGCLAllDatas();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state_amount_details;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        // Defaults of -1 and null are used when the tab host has not stored a value.
        projectId = SPTool.getInt("projectId", -1);
        principalId = SPTool.getInt("principalId", -1);
        searchStartTime = SPTool.getString("searchStartTime", null);
        searchEndTime = SPTool.getString("searchEndTime", null);

        // A pricing state of "1" labels the column 清单项; any other value, including a missing one,
        // labels it 定额项.
        if ("1".equals(SPTool.getString("pricingCodeState", null))) {
            tvOtherBillAmount.setText("清单项");
        } else {
            tvOtherBillAmount.setText("定额项");
        }
        adapter = new GCLMoreAdapter(mDatas, getContext());
        rvAmount.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAmount.setAdapter(adapter);
        // The first page is requested with limitStart 0.
        presenter.getGCLAllDatas();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both spinners are stopped, because a failure can follow either a refresh or a load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void dataWorkerMoreArrived(WorkerAllDatasBean bean) {

    }

    @Override
    public void dataGCLMoreArrived(AmountAllDatasBean bean) {
        // The total count arrives as a string and is parsed on each response; a non-numeric value
        // throws NumberFormatException. End of data is reported only after at least one page has
        // loaded. Example with count "25": responses at offsets 0, 10 and 20 are appended and
        // limitStart becomes 30. The next load-more then finds 25 <= 30 and 30 > 0, so it shows
        // 无更多数据.
        if ((Integer.parseInt(bean.getData().getCount()) <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A count of 0 means there are no rows for this filter, so the list is emptied instead
            // of being appended to.
            if (Integer.parseInt(bean.getData().getCount()) != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(bean.getData().getData());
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

    /**
     * The getters below supply the presenter with the request filters and the current page offset.
     */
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
        // The offset is sent as a decimal string, for example "20" after two loaded pages.
        return "" + limitStart;
    }

    @Override
    public int getPrincipalId() {
        return principalId;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
