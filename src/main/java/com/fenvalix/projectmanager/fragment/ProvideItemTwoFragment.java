/*
 * Shows a searchable, paged list of parties loaded through ProvideItemTwoPresenter. When a row is
 * tapped, it posts that row's name and id as a ProvideTagEvent on the default EventBus and then
 * leaves the picker. The presenter reads the search text and the current offset back through
 * getSearchName and getStartLimit, and hands each result to provideArrived, which appends rows to
 * mDatas and advances limitStart. Pull-to-refresh and every edit of the search text reset
 * limitStart to 0 and empty the list before fetching again, while load-more fetches from the
 * current offset. The "tag" string in the fragment arguments decides where to return after a pick.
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
import com.fenvalix.projectmanager.presenter.provide.ProvideItemTwoContract;
import com.fenvalix.projectmanager.presenter.provide.ProvideItemTwoPresenter;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvideItemTwoFragment extends BaseFragment implements ProvideItemTwoContract.View, TextWatcher {

    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv_contracts)
    RecyclerView rvContracts;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Built over mDatas in init; the code calls notifyDataSetChanged after each change to that
     * list so the RecyclerView redraws.
     */
    private ProvideItemAdapter adapter;
    /**
     * Rows shown so far. onItemClick reads the tapped row from this list by adapter position, so
     * it has to stay in step with what the adapter displays.
     */
    private List<FinanceSupplierBean.BodyBean.ListBean> mDatas;
    /**
     * Kept with its concrete type so the fragment can call getProvides; createPresenter hands the
     * same instance to the base class.
     */
    private ProvideItemTwoPresenter presenter;
    /**
     * Offset of the next page sent to the presenter. It is 0 for a fresh query and grows by 10
     * after each response with a non-zero total.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProvideItemTwoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        search.addTextChangedListener(this);
        // Refresh starts over from offset 0 with an empty list, while load-more keeps both the
        // list and the offset so the next page is appended.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProvides();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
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
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ProvideItemAdapter(mDatas, getContext(), rvContracts);
        rvContracts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContracts.setAdapter(adapter);
        // First fetch, at offset 0.
        presenter.getProvides();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The dialog comes from the base class, and hideLoading cancels the same dialog.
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
        // With a total of 25, the offset goes 0, 10, 20, 30 as pages arrive; a load-more at 30
        // finds 25 <= 30 and only shows a "no more data" toast. The limitStart > 0 test keeps a
        // first query at offset 0 out of this branch, so a total of 0 reaches the empty-result
        // handling below.
        if ((financeSupplierBean.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means nothing matched: the list is emptied, the no-data view is shown
            // and a "query returned no data" toast appears, while the offset stays where it was.
            if (financeSupplierBean.getBody().getTotal() == 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            } else {
                llNoData.setVisibility(View.GONE);
                // The offset advances by 10 whatever the size of the returned list, e.g. from 10
                // to 20 after the second page.
                limitStart += 10;
                mDatas.addAll(financeSupplierBean.getBody().getList());
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again after each response that reaches this branch. It reads
            // mDatas at click time, so the list's current contents decide which row was tapped.
            adapter.setOnItemClickListener(new ProvideItemAdapter.ProvideItemVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {

                    // Every tag listed here posts the same event with the tapped row's name and
                    // id. A tag that is not listed posts nothing, but moveBack below still runs.
                    switch (getArguments().getString("tag")) {
                        case "WORKER":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "WORKER_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MATERIAL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MATERIAL_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MACHINE":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "MACHINE_EDIT":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "OIL":
                            EventBus.getDefault().post(new ProvideTagEvent(mDatas.get(postion).getName(), mDatas.get(postion).getId()));
                            break;
                        case "OIL_EDIT":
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
                    // Runs on every tap, including for tags that posted nothing above.
                    moveBack();
                }
            });
        }
    }

    @Override
    public String getSearchName() {
        // Read by the presenter when it builds a request, so each fetch uses the text as it stands
        // at that moment.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        // The offset as a decimal string, e.g. "20" after two pages have arrived.
        return "" + limitStart;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every keystroke. Each edit restarts the query from offset 0 with an empty list,
        // so the rows shown start over for the new text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getProvides();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void moveBack() {
        // Chooses where to go after a pick from the "tag" argument. WORKER, WORKER_EDIT, NewCar
        // and NewMATERIAL call backFragment on the parent cast to ProviderFragment, so for these
        // tags this fragment must be hosted inside one. The other listed tags show the screen
        // registered under a fixed tag name and then delete the fragment found under
        // "ProviderFragment". A tag that is not listed does nothing.
        switch (getArguments().getString("tag")) {
            case "WORKER":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
            case "WORKER_EDIT":
                FragmentFactory.backFragment((ProviderFragment) getParentFragment());
                break;
            case "MATERIAL":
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
            case "E":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentAddFragment"));
                FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("ProviderFragment"));
                break;
            case "L":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainAddFragment"));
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
            // Here STOCKER_TOTAL only shows the details screen and deletes nothing, unlike the
            // other cases that show a screen.
            case "STOCKER_TOTAL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment"));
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
