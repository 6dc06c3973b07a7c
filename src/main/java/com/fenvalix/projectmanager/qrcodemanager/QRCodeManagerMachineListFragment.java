/*
 * Shows the machine QR codes of one project as a paged three-column grid and, when a code is
 * picked, opens a machine sign fragment for it. The view gives the presenter the search text,
 * offset, item id, time and project through getters. getMachineQRCodeListResponse appends each
 * accepted page and moves limitStart on by nine. Pull-to-refresh, a search event or a work-update
 * event resets the offset to zero, clears the list and fetches again. A pick runs a fixed chain:
 * store id and code, doGetServerTimer, onServerTimeArrived, getDayOrNightStatus, then
 * getDayOrNightStatusResponse opens the matching fragment.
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
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.QRCodeManagerSearchNameEvent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.qrcodemanager.adapter.QRCodeManagerMachineRecyclerAdapter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.QRCodeManagerMachinePresenter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerMachineContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WorkOrNotPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QRCodeManagerMachineListFragment extends BaseFragment implements QRCodeManagerMachineContract.View {
    /**
     * Project id as text. It starts from the mProId argument and is replaced by the title of a
     * WorkUpdateBean whose type is WorkerMsgFragment.
     */
    private String projects;
    private String qrCode;
    /**
     * Set by onServerTimeArrived. getTime returns it unless the stored time setting is 1.
     */
    private String serverTime;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QRCodeManagerMachinePresenter();
        return presenter;
    }

    private QRCodeManagerMachinePresenter presenter;
    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout mRefresh;
    /**
     * Id of the last clicked item, read back through getItemId. It stays 0 until the first click.
     */
    private int itemId;
    /**
     * Offset of the next page to request, exposed by getStartLimit. After init, every assignment
     * keeps limitEnd equal to limitStart plus pageSize.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize;
    private QRCodeManagerMachineRecyclerAdapter approveWorkerRecyclerAdapter;
    /**
     * Backing list handed to the adapter in init. It is only cleared and appended in place after
     * that, so the adapter keeps seeing the same object.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> list;
    private String searchName = "";
    private WorkOrNotPopupWindow popupWindow;

    /**
     * 传递搜索條件
     * @param event 搜索条件
     */
    @Subscribe
    public void onEventMainThread(QRCodeManagerSearchNameEvent event) {
        /**
         * 获取事件
         */
        searchName = event.getSearchName();
        // Start again from the first page so the new search text applies to the whole result, and
        // empty the grid before the fetch.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        approveWorkerRecyclerAdapter.notifyDataSetChanged();
        presenter.getMachineQrcodeList();
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only WorkerMsgFragment updates change the project. Any other type just reloads the
        // current project from offset 0.
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        // Cleared without notifying the adapter. The grid is redrawn by the notifyDataSetChanged
        // that runs when the next page is accepted.
        list.clear();
        presenter.getMachineQrcodeList();
    }

    @Override
    protected void setListeners() {

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down drops every loaded page and fetches again from offset 0.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                approveWorkerRecyclerAdapter.notifyDataSetChanged();
                presenter.getMachineQrcodeList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here. The last accepted page already advanced the offset, so after two
                // pages this requests offset 18.
                presenter.getMachineQrcodeList();
            }
        });
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_fragment_sm);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.mrl_fragment_sm);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_qrcode_manager_rv;
    }

    @Override
    protected void init() {
        // Bundle.getInt gives 0 when mProId is absent, so projects is then "0".
        projects = "" + getArguments().getInt("mProId");
        popupWindow = new WorkOrNotPopupWindow();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRefresh.setLoadMore(true);
        limitStart = 0;
        // Nine per page fills three rows of the three-column grid set above.
        pageSize = 9;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveWorkerRecyclerAdapter = new QRCodeManagerMachineRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);

        presenter.getMachineQrcodeList();

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailed(String msg) {
        // Both finishers are called because the failure may end either a pull-down or a load-more.
        // The offset is left unchanged, so a retry asks for the same page.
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
    public int getStartLimit() {
        // Goes 0 after a reset, then 9, 18 and so on as pages are accepted. It does not move when
        // a page is refused or fails.
        return limitStart;
    }


    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void getMachineQRCodeListResponse(MaterialMachineOilData groupListBean) {
        // A page is refused only when total is non-zero and at or below the offset that was sent. With
        // total 20, starts 0, 9 and 18 are accepted; the next load-more sends 27 and ends here
        // without moving the offset.
        if (groupListBean.getBody().getTotal() != 0 && (groupListBean.getBody().getTotal() <= limitStart)) {
            //说明没有数据了,上拉没有更多数据
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            //改变LimitStart 和 Limitend
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // An empty page adds nothing, but the offset above has already moved. With total 0
            // every response is accepted, so repeated load-mores send 9, 18, 27 and so on.
            if (groupListBean.getBody().getMaterialInfoList().size() != 0) {
                list.addAll(groupListBean.getBody().getMaterialInfoList());
            }

            approveWorkerRecyclerAdapter.notifyDataSetChanged();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // Set again on every accepted page. The listener reads the shared list at click time,
            // so position indexes the whole grid. itemId and qrCode must be stored before
            // doGetServerTimer, because getItemId and getDayOrNightStatusResponse read them later
            // in the chain.
            approveWorkerRecyclerAdapter.setOnItemClickListener(new QRCodeManagerMachineRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    itemId = list.get(position).getId();
                    qrCode = list.get(position).getQrCode();
                    presenter.doGetServerTimer();
                }
            });
        }
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {

        // Sign type "0" opens MachineWorkSignFragment. Any other value opens
        // MachineOffWorkSignFragment.
        if (requestStatusBean.getSignType().equals("0")) {
            MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
            // This is this fragment's own argument Bundle. result and name are written into it,
            // and it then also serves as the new fragment's arguments, still holding mProId.
            Bundle bundle = getArguments();
            bundle.putString("result", qrCode);
            bundle.putString("name", "QRCode");
            machineWorkSignFragment.setArguments(bundle);
            // The new fragment is added through FragmentFactory together with the fragment found
            // under QRcodeManagerFragment's simple class name.
            FragmentFactory.addFragment(machineWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
        } else {
            MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putString("result", qrCode);
            bundle.putString("name", "QRCode");
            machineOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineOffWorkSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
        }


    }

    @Override
    public void onServerTimeArrived(String serverTimer) {
        // Stored before the status request is started, so getTime can return it from this point
        // on.
        serverTime = serverTimer;
        presenter.getDayOrNightStatus();
    }

    @Override
    public String getTime() {
        // A stored time setting of 1 uses DateCalculator's current time. Any other value,
        // including the default -1, uses serverTime, which is null before the first
        // onServerTimeArrived.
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
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);

    }


}
