/*
 * Shows a paged, searchable list of suppliers inside a ProviderFragment parent and lets the user
 * pick one to hand back to the screen that opened the picker. The presenter fetches each page,
 * reading the search text and current offset through getSearchName and getStartLimit, and delivers
 * the result to provideArrived, which appends it to mDatas, the list the adapter also holds.
 * limitStart is the offset of the next request: typing and pull-to-refresh reset it to 0 and clear
 * the list, while load-more keeps it so the next page is appended. Clicking a row posts a
 * ProvideTagEvent with that row's name and id on the default EventBus, then moveBack uses the
 * "tag" argument to choose which screen to return to.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.ProvideItemAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.ProvideTagEvent;
import com.fenvalix.projectmanager.presenter.provide.ProvideItemOneContract;
import com.fenvalix.projectmanager.presenter.provide.ProvideItemOnePresenter;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvideItemOneFragment extends BaseFragment implements ProvideItemOneContract.View, TextWatcher {

    /**
     * Kept as the concrete presenter type so getProvides can be called; it is assigned in
     * createPresenter and used by setListeners, init and onTextChanged, so it must exist before
     * any of those run.
     */
    private ProvideItemOnePresenter presenter;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv_contracts)
    RecyclerView rvContracts;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_noData)
    RelativeLayout llNoData;
    /**
     * The same list instance is handed to the adapter in init and is never reassigned, so clearing
     * or adding here only shows on screen after notifyDataSetChanged.
     */
    private List<FinanceSupplierBean.BodyBean.ListBean> mDatas;
    private ProvideItemAdapter adapter;
    /**
     * Offset of the next page to request; it starts at 0 and grows by 10 for each non-empty page
     * received.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProvideItemOnePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every text change starts a fresh search through onTextChanged.
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is reset and the list cleared before refetching, so page 0 replaces
                // the old rows instead of being appended after them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProvides();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left as it is, so this request asks for the page after the rows
                // already shown.
                presenter.getProvides();

            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_provide_item_one;
    }

    @Override
    protected void init() {
        // Load-more is enabled before the first request so later pages can be pulled in.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ProvideItemAdapter(mDatas, getContext(), rvContracts);
        rvContracts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContracts.setAdapter(adapter);
        // The first request goes out with offset 0 and whatever the search box holds at this
        // point.
        presenter.getProvides();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onFailed(String failedMsg) {
        // Both the refresh and load-more indicators are stopped, because either gesture may have
        // started the failed request.
        ToastUtil.showToast(getContext(), failedMsg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void provideArrived(FinanceSupplierBean financeSupplierBean) {
        // Once at least one page is loaded, a total at or below the offset means every row is
        // already shown. With a total of 25, pages at offsets 0, 10 and 20 are added; limitStart
        // then becomes 30, 25 <= 30 holds, and the toast appears with the list unchanged. At
        // offset 0 this branch is never taken, even when the total is 0.
        if (financeSupplierBean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the search matched nothing.
            if (financeSupplierBean.getBody().getTotal() != 0) {
                // The offset always advances by 10, whatever number of rows this page actually
                // held.
                limitStart += 10;
                //将请求到的数据添加到集合中 并刷新适配器
                mDatas.addAll(financeSupplierBean.getBody().getList());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                // Old rows are dropped and the empty placeholder is shown in place of the list.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are finished, since either a refresh or a load-more may have led
            // here.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again after each page. It reads mDatas when a row is clicked, so
            // the position indexes the list as it is at that moment.
            adapter.setOnItemClickListener(new ProvideItemAdapter.ProvideItemVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Each tag listed here posts the same event. A tag not listed posts nothing,
                    // but moveBack still runs.
                    switch (getArguments().getString("tag")) {
                        case "WORKER_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "WORKER":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MATERIAL_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MATERIAL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MACHINE_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MACHINE":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "OIL_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "OIL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "CAR":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "CAR_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "L":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "E":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "M":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "P":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "T":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "STOCKER_TOTAL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "NewCar":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "NewMATERIAL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                    }
                    // Navigation happens only after the selection has been posted.
                    moveBack();
                }
            });
        }
    }

    @Override
    public String getSearchName() {
        // The raw search text goes through CheckNullUtil before the presenter sends it.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        // The offset as a decimal string, for example "20" after two pages have been added.
        return limitStart + "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts paging at offset 0 with the current text and an empty list.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getProvides();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void moveBack() {
        // WORKER, WORKER_EDIT, NewCar and NewMATERIAL return through the parent fragment, which
        // the cast requires to be a ProviderFragment. The other listed tags show the named form
        // fragment and then remove the fragment tagged "ProviderFragment". Any other tag leaves
        // the screen as it is.
        switch (getArguments().getString("tag")) {
            case "WORKER":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
            case "WORKER_EDIT":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
            case "MATERIAL":
                // The target form is shown before the picker container is removed, so a form is
                // still visible when the picker goes away.
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "MATERIAL_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialUpdateFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "MACHINE":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "MACHINE_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachinelUpdateFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "OIL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "OIL_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilUpdateFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "CAR":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "CAR_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarUpdateFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "L":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "E":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "M":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "P":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "T":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "STOCKER_TOTAL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "NewCar":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
            case "NewMATERIAL":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
        }
    }
}
