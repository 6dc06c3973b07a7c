/*
 * Shows the quota items of one measure program as a list and opens
 * MeasureProgramQuotaDetailFragment when a row is tapped. init hides the title bar and asks the
 * presenter for data, and the result comes back through setData. getProjectId and getParentId
 * expose the fragment's integer arguments as strings for the presenter contract. The loading,
 * error, failure and success callbacks are empty.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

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
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramDetailsQuotaPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsQuotaContract;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class MeasureProgramDetailQuotaFragment extends BaseFragment implements MeasureProgramDetailsQuotaContract.View {
    @BindView(R.id.title)
    RelativeLayout llTitle;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Kept with its concrete type so that init can call getDetailsData on it. It is set only in
     * createPresenter, so that must run before init.
     */
    MeasureProgramDetailsQuotaPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MeasureProgramDetailsQuotaPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The pull gesture only stops the refresh indicator; no data is requested again.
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
        llTitle.setVisibility(View.GONE);
        presenter.getDetailsData();
    }

    @Override
    protected void setCodeBack() {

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
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getProjectId() {
        // getInt returns 0 when "projectId" is absent, so the result is then "0". getArguments
        // must not be null here.
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getParentId() {
        // Reads the argument under "id", not "parentId", and gives "0" when it is absent.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setData(final QuotaItemBean bean) {
        // An empty list only makes the empty layout visible. Nothing here hides it again, and an
        // empty adapter is still attached below.
        if (bean.getList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Each call makes a new layout manager and adapter, which replace any set earlier.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        BranchWorkQuotaAdapter adapter = new BranchWorkQuotaAdapter(bean.getList(), getContext());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BranchWorkQuotaAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int postion) {
                MeasureProgramQuotaDetailFragment fragment = new MeasureProgramQuotaDetailFragment();
                Bundle bundle = new Bundle();
                // Reads the row from bean's list by the clicked position, so the list must not
                // change between setData and the click.
                bundle.putInt("id", bean.getList().get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment);
                // Hides the fragment registered under the tag "MEASURE_PROGRAM_TOTAL", not this
                // fragment, after the detail fragment is added.
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MEASURE_PROGRAM_TOTAL"));
            }
        });
    }
}
