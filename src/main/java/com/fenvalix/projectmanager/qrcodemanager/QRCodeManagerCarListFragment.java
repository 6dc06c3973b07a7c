/*
 * Shows vehicle QR codes in a three-column grid, nine per page, and opens CarSignFragment when an
 * item is tapped. The presenter reads the search text, start offset and project through the
 * getters and reports back via getCarQRCodeListResponse. That callback appends the page and moves
 * the offset window forward. Pull-to-refresh, search events and project-change events arriving
 * over EventBus reset the window and the list and then reload. Load-more simply re-requests at the
 * current offset. The fragment registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.qrcodemanager;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.QRCodeManagerSearchNameEvent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.qrcodemanager.adapter.QRCodeManagerCarRecyclerAdapter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.QRCodeManagerCarPresenter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerCarContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆二维码列表
 */
public class QRCodeManagerCarListFragment extends BaseFragment implements QRCodeManagerCarContract.View {

    private QRCodeManagerCarPresenter presenter;
    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout mRefresh;
    /**
     * limitStart is the offset sent to the server and limitEnd is the offset that follows it. They
     * only move after a successful response, so a failed load-more retries the same page.
     */
    private int limitStart;
    private int pageSize;
    private int limitEnd;
    private String searchName = "";
    /**
     * The project id as text, first taken from the arguments and later replaced by the title of a
     * matching WorkUpdateBean.
     */
    private String projects;
    private QRCodeManagerCarRecyclerAdapter approveWorkerRecyclerAdapter;
    /**
     * The same instance is shared with the adapter and is only cleared or appended in place, so
     * the adapter always sees current data.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> list;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QRCodeManagerCarPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offsets are reset and the list emptied before the reload, so the first page
                // replaces rather than joins the old rows.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                approveWorkerRecyclerAdapter.notifyDataSetChanged();
                presenter.getCarQrcodeList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offsets are left alone here because the previous response already moved the
                // window to the next page.
                presenter.getCarQrcodeList();
            }
        });

    }

    /**
     * Greenrobot EventBus uses the annotation's default posting thread mode, whatever the method
     * is called, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(QRCodeManagerSearchNameEvent event) {
        searchName = event.getSearchName();
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        approveWorkerRecyclerAdapter.notifyDataSetChanged();
        presenter.getCarQrcodeList();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events of type "WorkerMsgFragment" change the project, but every WorkUpdateBean
        // triggers a reload. A null type throws here.
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        presenter.getCarQrcodeList();
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // torn down and recreated.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.mRefresh);
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_qrcode_manager_rv;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the views found in initViews. A missing mProId argument becomes "0", but getArguments()
     * itself must be non-null. The first window covers offsets 0 to 9 with a page size of 9.
     */
    @Override
    protected void init() {
        //上个页面传过来的参数
        projects = getArguments().getInt("mProId") + "";
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRefresh.setLoadMore(true);
        limitStart = 0;
        pageSize = 9;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveWorkerRecyclerAdapter = new QRCodeManagerCarRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);
        presenter.getCarQrcodeList();
    }

    @Override
    public void onFailed(String msg) {
        // Stops both refresh indicators without touching the offsets.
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
        return limitStart;
    }

    @Override
    public void getCarQRCodeListResponse(CarData groupListBean) {
        // End of data is reached when the server total is non-zero and at or below the requested start,
        // e.g. total 20 with pages of 9: starts 0, 9, 18 load, and the request at 27 shows the
        // toast without moving the window.
        if (groupListBean.getBody().getTotal() != 0 && groupListBean.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "\u65e0\u66f4\u591a\u6570\u636e");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window slides by one page, from 0/9 to 9/18, even when the returned page is
            // empty.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            if (groupListBean.getBody().getVehicleinformations().size() != 0) {
                list.addAll(groupListBean.getBody().getVehicleinformations());
            }

            approveWorkerRecyclerAdapter.notifyDataSetChanged();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The listener is set again after every page; it reads the list at click time, so
            // positions match the rows currently shown.
            approveWorkerRecyclerAdapter.setOnItemClickListener(new QRCodeManagerCarRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CarSignFragment carSignFragment = new CarSignFragment();
                    // This reuses this fragment's own argument Bundle, so the result and name keys
                    // are written into it too before it is handed on.
                    Bundle arg = getArguments();
                    arg.putString("result", list.get(position).getQrCode());
                    arg.putString("name","QRCode");
                    carSignFragment.setArguments(arg);
                    // The sign screen is added under the fragment tagged with
                    // QRcodeManagerFragment's simple class name.
                    FragmentFactory.addFragment(carSignFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));
                }
            });
        }
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
