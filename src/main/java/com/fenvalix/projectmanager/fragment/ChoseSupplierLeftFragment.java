/*
 * Shows a paged list of parties for the tab chosen by the "type" argument, advancing the offset
 * limitStart by 10 after each non-empty answer. init reads type and projects, wires the adapter
 * over mDatas, and requests the first page. dataArrived appends rows or shows the empty view. The
 * contract getters at the end expose the type, projects, the offset as text, and an empty search
 * name. Tapping a row posts a DataUpdateBean "updateTeam" with the row's name and id, then pops
 * the parent picker. EventBus "WorkerMsgFragment" and "refresh" events reload from offset zero.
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
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.presenter.ChoseSupplierLeftPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseSupplierLeftContract;
import com.fenvalix.projectmanager.projectmessage.adapter.NewSupplierMessageAdapter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseSupplierLeftFragment extends BaseFragment implements ChoseSupplierLeftContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private NewSupplierMessageAdapter adapter;
    private String type, projects = "",project="";
    private int limitStart;
    /**
     * Backs the adapter directly, so every change must be followed by notifyDataSetChanged.
     */
    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private ChoseSupplierLeftPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseSupplierLeftPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets the offset and clears the rows before asking again, so page zero
                // does not merge with stale rows. Load-more asks at the offset dataArrived already
                // advanced.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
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
        // Without arguments, type stays null and projects stays empty.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            projects = getArguments().getString("projects");
            project = getArguments().getString("projects");
        }
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewSupplierMessageAdapter(mDatas, getContext(), false,false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewSupplierMessageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                EventBus.getDefault().post(new DataUpdateBean("updateTeam", mDatas.get(postion).getName(), mDatas.get(postion).getId() + ""));
                FragmentFactory.backFragment((ChoseSupplierFragment) getParentFragment());
            }

            @Override
            public void onDeleteClick(int postion) {

            }

            @Override
            public void onEditClick(int postion) {

            }
        });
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
    public void onEventMainThread(WorkUpdateBean updateBean) {
        // A "WorkerMsgFragment" event switches to the event's projects value before reloading.
        // "refresh" reloads with the current values.
        if (updateBean.getType().equals("WorkerMsgFragment")) {
            projects = updateBean.getTitle();
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        } else if (updateBean.getType().equals("refresh")) {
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

    /**
     * Example with total 25: offsets 0, 10 and 20 each add rows and leave limitStart at 30. The
     * next load-more finds 25 <= 30 with limitStart > 0 and only shows the no-more toast, stopping
     * just the load-more spinner. At offset 0 the first test is false, so a total of 0 goes to the
     * empty view instead.
     */
    @Override
    public void dataArrived(SuppilerMessageListBean bean) {
        if (bean.getBody().getTotal() <= limitStart & limitStart>0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                llNoData.setVisibility(View.GONE);
                // The offset grows by 10 whatever the size of the returned list.
                limitStart += 10;
                mDatas.addAll(bean.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * Both spinners are stopped so the layout is not left waiting. The offset is unchanged, so the
     * next request asks for the same page.
     */
    @Override
    public void onFailed(String s) {
        toastException(s);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getSearchName() {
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

    /**
     * Sent as text, for example "20" for the third page.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }
}
