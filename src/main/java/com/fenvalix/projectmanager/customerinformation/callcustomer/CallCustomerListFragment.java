/*
 * Lists customer-visit records with pull-to-refresh and pull-up loading, and opens either a
 * record's detail or a new-record form. Permission flags and an optional company id and name
 * arrive in the arguments. The contract exposes the row offset, an empty search name and the
 * customer id, and results come back through setList or onFailed. pageNum is an offset that moves
 * in steps of ten: refresh resets it to 0 and clears the rows, load-more adds 10, and a failure
 * undoes that step. A posted WorkUpdateBean of type AddCallCustomerFragment restarts loading from
 * offset 0.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationDetailsFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.adapter.CallCustomerListAdapter;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.CallCustomerListContract;
import com.fenvalix.projectmanager.customerinformation.callcustomer.presenter.CallCustomerPresenter;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallCustomerListFragment extends BaseFragment  implements CallCustomerListContract.View{
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Offset of the first row to request, not a page index: 0, 10, 20 and so on.
     */
    private int pageNum = 0;
    private List<CustomerVisitActionAllBean.BodyBean> beanList;
    private CallCustomerListAdapter adapter;
    private boolean canAdd;
    private boolean canDelete;
    private boolean canEdit;
    private CallCustomerPresenter presenter;
    private String companyId;
    private String companyName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CallCustomerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        fab.setOnClickListener(this);
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 0;
                // Rows are dropped and the adapter is notified before the request, so stale
                // entries vanish while the first page loads.
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more advances the offset by ten, so from 10 the next request asks for
                // offset 20; setList appends the new rows.
                pageNum = pageNum + 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_call_customer_list;
    }

    @Override
    protected void init() {
        try{
            // Registration errors, such as the instance already being registered, are swallowed so
            // the rest of init still runs.
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }

        // companyId is the customer's id, passed by its detail; the 客户拜访 tile passes none.
        if(getArguments()!=null){
            canAdd = getArguments().getBoolean("canAdd");
            canDelete = getArguments().getBoolean("canDelete");
            canEdit = getArguments().getBoolean("canEdit");
            companyId = getArguments().getString("companyId");
            companyName = getArguments().getString("companyName");
        }
        // The add button is made visible here only when canAdd is set.
        if(canAdd){
            fab.setVisibility(View.VISIBLE);
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new CallCustomerListAdapter(beanList,getContext());
        adapter.setOnItemClickListener(new CallCustomerListAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                CallCustomerDetailsFragment fragment = new CallCustomerDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("canAdd",canAdd);
                bundle.putBoolean("canDelete",canDelete);
                bundle.putBoolean("canEdit",canEdit);
                bundle.putInt("itemId",beanList.get(postion).getId());
                fragment.setArguments(bundle);
                // The detail is pushed onto the parent fragment, which must be a
                // CustomerInformationDetailsFragment for the cast to succeed. The tapped row's id
                // is passed as itemId.
                FragmentFactory.addFragment(fragment, (CustomerInformationDetailsFragment) getParentFragment());
            }
        });
        rv.setAdapter(adapter);
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fab:
                AddCallCustomerFragment fragment = new AddCallCustomerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                // companyId and companyName are forwarded as received and may be null when no
                // customer was given.
                bundle.putString("companyId", companyId);
                bundle.putBoolean("canAdd",canAdd);
                bundle.putString("companyName", companyName);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, (CustomerInformationDetailsFragment)getParentFragment());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Undoes the offset step of a failed load-more so the next attempt asks for the same rows.
        // For example, a failed move from 10 to 20 returns pageNum to 10; at 0 there is nothing to
        // undo.
        if (pageNum > 0) {
            pageNum = pageNum - 10;
        }
    }

    @Override
    public String getSearchName() {
        // Always empty, so no search text is supplied through the contract.
        return "";
    }

    @Override
    public int getPageNum() {
        return pageNum;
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
    public void setList(CustomerVisitActionAllBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Results are always appended; refresh and the event handler clear the list beforehand
        // when loading starts over.
        beanList.addAll(list.getBody());
        // An empty page after the first means the end was reached, so a "no more data" toast
        // appears. An empty first page only shows the no-data view.
        if(list.getBody().size()<1&&pageNum>0){
            ToastUtil.showToast(getContext(),"无更多数据！");
        }
        if(beanList.size()<1){
            ll_no_data.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else {
            ll_no_data.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCustomerId() {
        // No company id gives 0. Otherwise the string must parse as an int (for example, "42"
        // gives 42), or parseInt throws NumberFormatException.
        return TextUtils.isEmpty(companyId) ? 0 : Integer.parseInt(companyId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object event){
        if (event!=null&& event instanceof WorkUpdateBean) {
            WorkUpdateBean data = (WorkUpdateBean) event;
            if (data.getType().equals("AddCallCustomerFragment")) {
                pageNum = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

        }
    }
}
