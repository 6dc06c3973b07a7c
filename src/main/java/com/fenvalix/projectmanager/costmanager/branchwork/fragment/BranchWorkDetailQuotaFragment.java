/*
 * Lists the quota items of one branch-work entry. init hides the layout's title row and asks the
 * presenter for data; setData fills the RecyclerView, and tapping a row opens
 * BranchQuotaDetailFragment for that row's id. The contract getters turn the projectId and id
 * arguments into strings, and id is handed on as the parent id.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.BranchWorkQuotaAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchDetailsQuotaPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchDetailsQuotaContract;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class BranchWorkDetailQuotaFragment extends BaseFragment implements BranchDetailsQuotaContract.View {

    @BindView(R.id.title)
    RelativeLayout llTitle;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept with its concrete type so init can call getDetailsData.
     */
    BranchDetailsQuotaPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BranchDetailsQuotaPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Ends the pull-to-refresh at once without requesting data again, so the list only
                // changes when setData runs.
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.layout_only_rv;
    }

    @Override
    protected void init() {
        // Hides the layout's title row before loading.
        llTitle.setVisibility(View.GONE);
        presenter.getDetailsData();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getStatus() {
        return getArguments().getString("status");
    }

    @Override
    public String getProjectId() {
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getParentId() {
        // Item id argument as text, e.g. 7 gives "7"; a missing key reads as 0 and gives "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setData(QuotaItemBean bean) {
        // An empty list only makes the empty layout visible; the adapter is still attached with no
        // rows.
        if (bean.getList().size() == 0)
            emptyLayout.setVisibility(View.VISIBLE);
        // Each call creates a new layout manager and adapter, replacing whatever the list showed
        // before.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        BranchWorkQuotaAdapter adapter = new BranchWorkQuotaAdapter(bean.getList(), getContext());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BranchWorkQuotaAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BranchQuotaDetailFragment fragment = new BranchQuotaDetailFragment();
                Bundle bundle = new Bundle();
                // postion indexes the list from this same setData call, so the id matches the
                // tapped row.
                bundle.putInt("id", bean.getList().get(postion).getId());
                fragment.setArguments(bundle);
                // The detail page is added over the fragment found by
                // BranchWorkTotalDetailFragment's simple class name used as its tag.
                FragmentFactory.addFragment(fragment, FragmentFactory.findFragmentByTag(BranchWorkTotalDetailFragment.class.getSimpleName()));
            }
        });

    }
}
