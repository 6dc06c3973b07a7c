/*
 * Shows a paged list of machines inside ChoseOilFragment and returns the row the user taps. The
 * request parameters come from getProjects, getType, getSearchName and getStartLimit, and each
 * page comes back through materialArrived. limitStart counts rows requested so far, in steps of
 * 10. Pull-to-refresh, a "refresh" event, or a WorkerMsgFragment event (which also replaces
 * projects) restart from the first page; load-more fetches the next page. Tapping a row posts a
 * DataUpdateBean tagged "jixie" with the row's id and name, then closes the parent.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.presenter.ChoseOilLeftPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseOilLeftContract;
import com.fenvalix.projectmanager.projectmessage.adapter.NewMaterialAdapter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择机械页面 左侧
 */
public class ChoseOilLeftFragment extends BaseFragment implements ChoseOilLeftContract.View{

    private ChoseOilLeftPresenter presenter;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    /**
     * Offset of the next page. It grows by 10 for each non-empty page and is reset to 0 on
     * refresh.
     */
    private int limitStart;
    private NewMaterialAdapter adapter;
    /**
     * Created in init; the refresh listener and event handler use it, so they rely on init having
     * run.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private String projects = "";
    private String project = "";
    private String type ;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseOilLeftPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Offset and rows are cleared before the request, so the first page replaces the
                // old rows instead of being added to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses limitStart, which materialArrived has already moved past the
                // last page.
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
        return R.layout.fragment_chose_supplier_left;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        // Without arguments, projects keeps "". If arguments exist but the key is absent, projects
        // becomes null.
        if (getArguments() != null) {
            projects = getArguments().getString("projects");
            project = getArguments().getString("projects");
        }
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewMaterialAdapter(mDatas, getContext(),false,false,"设备");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewMaterialAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The id is sent as a string. The cast means this list must sit inside a
                // ChoseOilFragment, and popping that parent closes the whole picker.
                EventBus.getDefault().post(new DataUpdateBean("jixie",mDatas.get(postion).getId()+"",mDatas.get(postion).getName()));
                FragmentFactory.backFragment((ChoseOilFragment)getParentFragment());
            }


            @Override
            public void onDeleteClick(int postion) {
            }

            @Override
            public void onEditClick(int postion) {
            }
        });
        // Requests the first page, with limitStart at 0.
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("WorkerMsgFragment")){
            projects = event.getTitle();
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }else if (event.getType().equals("refresh")){
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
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
    public void materialArrived(MaterialMachineOilData bean) {
        // Detects the end of the list: with total 23, limitStart goes from 0 to 10, 20 and 30 over
        // three pages. The next load-more sees 23 <= 30 with limitStart > 0 and only shows a
        // toast. After a refresh limitStart is 0, so the response is always applied.
        boolean b1 = bean.getBody().getTotal() <= limitStart;
        boolean b2 = limitStart > 0;
        boolean b3 = b1 & b2;
        if (b3) {
            ToastUtil.showToast(getContext(), "无更多数据");
            // Only the load-more indicator is stopped in this branch.
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list and shows the no-data view; limitStart is left
            // unchanged.
            if (bean.getBody().getTotal() != 0) {
                limitStart += 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                // setData receives the whole accumulated list, not just the new page.
                adapter.setData(mDatas, false,false);
            } else {
                mDatas.clear();
                adapter.setData(mDatas,false,false);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }
    @Override
    public String getSearchName() {
        // This list uses no search filter.
        return "";
    }
    @Override
    public String getProjects() {
        return projects;
    }
    @Override
    public String getType() {
        return type;
    }
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
