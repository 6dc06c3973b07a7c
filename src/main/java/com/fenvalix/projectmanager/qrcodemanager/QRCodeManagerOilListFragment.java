/*
 * Shows the oil QR codes of one project as a paged three-column grid and opens NewOilSignFragment
 * for the code that is picked. Search text, offset and project reach the presenter through the
 * view getters. getOilQRCodeListResponse appends each accepted page and advances limitStart by
 * nine. Pull-to-refresh, a search event or a work-update event resets the offset to zero, clears
 * the list and reloads. Load-more keeps the offset and fetches the following page.
 */
package com.fenvalix.projectmanager.qrcodemanager;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.QRCodeManagerSearchNameEvent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.qrcodemanager.adapter.QRCodeManagerOilRecyclerAdapter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.QRCodeManagerOilPresenter;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerOilContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.SelectSignTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QRCodeManagerOilListFragment extends BaseFragment implements QRCodeManagerOilContract.View {
    /**
     * Project id as text, from the mProId argument or from the title of a WorkerMsgFragment
     * WorkUpdateBean.
     */
    private String projects;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new QRCodeManagerOilPresenter();
        return presenter;
    }

    private QRCodeManagerOilPresenter presenter;
    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout mRefresh;
    /**
     * Next page offset returned by getStartLimit. After init, limitEnd is always limitStart plus
     * pageSize.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize;
    private QRCodeManagerOilRecyclerAdapter approveWorkerRecyclerAdapter;
    /**
     * The same list object the adapter was built with. It is only cleared or appended after init.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> list;
    private String searchName = "";
    private SelectSignTypePopupWindow popupWindow;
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
        // New search text starts from offset 0 with an emptied grid.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        list.clear();
        approveWorkerRecyclerAdapter.notifyDataSetChanged();
        presenter.getOilQrcodeList();
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only this type changes the project. Every event still triggers a reload from offset 0.
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        // The adapter is not notified here. The next accepted page redraws the grid.
        list.clear();
        presenter.getOilQrcodeList();
    }

    @Override
    protected void setListeners() {

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down discards all loaded pages and restarts at offset 0.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                approveWorkerRecyclerAdapter.notifyDataSetChanged();
                presenter.getOilQrcodeList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Continues from the offset set by the last accepted page: 9, then 18, and so on.
                presenter.getOilQrcodeList();
            }
        });
    }

    @Override
    protected void initViews() {
        // Undone by the unregister in onDestroy.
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
        // getInt yields 0 for a missing mProId, so projects becomes "0".
        projects = "" + getArguments().getInt("mProId");
        popupWindow = new SelectSignTypePopupWindow();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRefresh.setLoadMore(true);
        limitStart = 0;
        // Nine per page gives three rows in the three-column grid.
        pageSize = 9;
        limitEnd = limitStart + pageSize;
        list = new ArrayList<>();
        approveWorkerRecyclerAdapter = new QRCodeManagerOilRecyclerAdapter(getContext(), list);
        mRecyclerView.setAdapter(approveWorkerRecyclerAdapter);

        presenter.getOilQrcodeList();

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailed(String msg) {
        // Stops either spinner. The offset stays put, so the next load asks for the same page.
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
        // Reset to 0 by refresh, search or work-update events, and advanced only by accepted
        // pages.
        return limitStart;
    }


    @Override
    public void getOilQRCodeListResponse(MaterialMachineOilData groupListBean) {
        // A page is refused only when total is non-zero and at or below the offset sent. With total 20,
        // starts 0, 9 and 18 are accepted; 27 ends here and the offset stays unchanged.
        if (groupListBean.getBody().getTotal() != 0 && (groupListBean.getBody().getTotal() <= limitStart)) {
            //说明没有数据了,上拉没有更多数据
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            //改变LimitStart 和 Limitend
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // The offset above moves even for an empty page. With total 0 every response is
            // accepted, so offsets run 9, 18, 27 and so on.
            if (groupListBean.getBody().getMaterialInfoList().size() != 0) {
                list.addAll(groupListBean.getBody().getMaterialInfoList());
            }

            approveWorkerRecyclerAdapter.notifyDataSetChanged();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The click handler is passed through setOnItemLongClickListener, unlike the other two
            // lists. It is set again on each accepted page and reads the shared list at click
            // time.
            approveWorkerRecyclerAdapter.setOnItemLongClickListener(new QRCodeManagerOilRecyclerAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NewOilSignFragment oilFragment = new NewOilSignFragment();
                    // Puts the code as QR_RES into this fragment's own argument Bundle, which is
                    // then reused as the oil fragment's arguments together with mProId.
                    getArguments().putString("QR_RES", list.get(position).getQrCode());
                    oilFragment.setArguments(getArguments());
                    FragmentFactory.addFragment(oilFragment, FragmentFactory.findFragmentByTag(QRcodeManagerFragment.class.getSimpleName()));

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
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);

    }


}
