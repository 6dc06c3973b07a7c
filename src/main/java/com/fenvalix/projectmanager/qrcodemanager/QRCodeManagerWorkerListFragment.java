/*
 * Shows a paged three-column grid of project workers with their QR codes and, on a long press,
 * opens a sign-in or sign-out screen for the chosen worker. The presenter does the fetching and
 * reads its request inputs back through the getters here: search name, start offset, project, item
 * id and time. This class keeps the paging window and the shared list the adapter draws from. A
 * refresh, a search event or a work-update event resets the window and clears the list before
 * asking for data, while load-more only asks again. A long press chains three steps in order:
 * server time, then day or night status, then the sign screen.
 */
package com.fenvalix.projectmanager.qrcodemanager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.GongRenOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.model.bean.QRCodeManagerSearchNameEvent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.qrcodemanager.adapter.QRCodeManagerWorkerRecyclerAdapter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.QRCodeManagerWorkerPresenter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerWorkerContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WorkOrNotPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QRCodeManagerWorkerListFragment extends BaseFragment implements QRCodeManagerWorkerContract.View {

    /**
     * Kept with its own type so the view callbacks can call the worker-specific requests;
     * createPresenter hands this same object to the base class.
     */
    private QRCodeManagerWorkerPresenter presenter;
    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout mRefresh;
    private QRCodeManagerWorkerRecyclerAdapter approveWorkerRecyclerAdapter;
    /**
     * Sent to the presenter as the name filter; it stays empty until a search event arrives.
     */
    private String searchName = "";
    /**
     * limitStart is the offset the presenter asks for, and limitEnd is the start of the page after
     * it; each successful response slides both forward by pageSize.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize;
    /**
     * itemId and qrCode hold the worker picked by the last long press. The presenter reads itemId,
     * and the sign screen receives qrCode.
     */
    private int itemId;
    private String qrCode;
    /**
     * This is the same list object the adapter was built with, so it is cleared and appended in
     * place and never replaced.
     */
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> list;
    private WorkOrNotPopupWindow popupWindow;
    private String serverTime;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new QRCodeManagerWorkerPresenter();
        return presenter;
    }

    @Subscribe
    public void onEventMainThread(QRCodeManagerSearchNameEvent event) {
        // A new name filter restarts paging from offset 0 and empties the grid before the first
        // page is requested.
        searchName = event.getSearchName();
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        approveWorkerRecyclerAdapter.notifyDataSetChanged();
        presenter.getWorkerQrcodeList();
    }

    private String projects;

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events of this type change the project; events of any other type still reload with
        // the current project. The adapter sees the cleared list when the response notifies it.
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        presenter.getWorkerQrcodeList();
    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh goes back to the first page, while load-more leaves the window
                // where the last response moved it.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                approveWorkerRecyclerAdapter.notifyDataSetChanged();
                presenter.getWorkerQrcodeList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getWorkerQrcodeList();
            }
        });
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so events arrive for the rest of the
        // fragment's life.
        EventBus.getDefault().register(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_requestApprove_list);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.rl_head_refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_qrcode_manager_rv;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // The project id arrives as an int and is kept as a string for getProjects; a later
            // work-update event can replace it.
            projects = getArguments().getInt("mProId") + "";
            String industry = getArguments().getString("industry");
        }
        popupWindow = new WorkOrNotPopupWindow();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRefresh.setLoadMore(true);
        limitStart = 0;
        // Nine items per page fill three rows of the three-column grid. This setup must be done
        // before the first request, because the response appends to list and notifies the adapter.
        pageSize = 9;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveWorkerRecyclerAdapter = new QRCodeManagerWorkerRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);

        presenter.getWorkerQrcodeList();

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
    public String getSearchName() {
        return searchName;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public void getWorkerQRCodeListResponse(WorkerData groupListBean) {
        // The end of the data is detected after the fact. With a total of 9, the first response
        // moves limitStart from 0 to 9. The next request then asks from 9, and because 9 <= 9 the
        // no-more-data toast shows and the window stays put. A total of 0 takes the else branch,
        // so an empty first page still ends the refresh.
        if (groupListBean.getBody().getTotal() != 0 && groupListBean.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window moves before the items are checked, so an empty page still advances the
            // offset.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            if (groupListBean.getBody().getProjectMemberModelList().size() != 0) {
                list.addAll(groupListBean.getBody().getProjectMemberModelList());
            }
            approveWorkerRecyclerAdapter.notifyDataSetChanged();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The listener is set again on every successful page. It reads the pressed entry from
            // list and starts the server-time request, which continues in onServerTimeArrived.
            approveWorkerRecyclerAdapter.setOnItemLongClickListener(new QRCodeManagerWorkerRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onLongItemClick(View view, int position) {
                    itemId = list.get(position).getId();
                    qrCode = list.get(position).getQrCode();
                    presenter.doGetServerTimer();
                }
            });
        }
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // Sign type 0 opens the work sign-in screen and any other value opens the off-work screen.
        // Both receive the pressed worker's QR code as result and QRCode as name, in the Bundle
        // returned by getArguments, which is this fragment's own arguments object.
        if (requestStatusBean.getSignType().equals("0")) {
            GongRenWorkSignFragment gongRenWorkSignFragment = new GongRenWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putString("result", qrCode);
            bundle.putString("name", "QRCode");
            gongRenWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(gongRenWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
        } else {
            GongRenOffWorkSignFragment gongRenOffWorkSignFragment = new GongRenOffWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putString("result", qrCode);
            bundle.putString("name", "QRCode");
            gongRenOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(gongRenOffWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
        }
    }

    @Override
    public void onServerTimeArrived(String time) {
        // Stored before the status request so that getTime can return it when the presenter asks.
        serverTime = time;
        presenter.getDayOrNightStatus();
    }

    @Override
    public String getTime() {
        // A stored time flag of 1 uses the device's current time. Any other value, including the
        // missing-key default of -1, uses the last server time, which is null before the first
        // long press.
        if (SPTool.getInt("time", -1) == 1) {
            return DateCalculator.getSpecificCurrentTime();
        } else {
            return serverTime;
        }
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
