/*
 * Shows a paged, pull-to-refresh list of vehicles and hands the chosen one back to the parent
 * ChoseOilFragment. Requests go through ChoseOilRightPresenter, and results arrive through the
 * contract callbacks dataArrived and onFailed. The getters supply the current offset and project
 * filter. Every fresh load clears mDatas and resets limitStart to 0 before asking. Load-more asks
 * again with the offset left by the previous page. Picking a row posts a DataUpdateBean on
 * EventBus and goes back from the parent fragment.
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
import com.fenvalix.projectmanager.adapter.ChoseCarMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.presenter.ChoseOilRightPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseOilRightContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseOilRightFragment extends BaseFragment implements ChoseOilRightContract.View{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Rows shown by adapter, which is built over this same list, so every clear or addAll here is
     * followed by a notify call.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private ChoseCarMessageAdapter adapter;
    /**
     * Offset of the next page to request. It grows by 10 per non-empty response and is reset to 0
     * for every fresh load.
     */
    private int limitStart;
    private String type;
    /**
     * Project filter reported by getProjects. It starts from the "projects" argument and is
     * replaced by WorkerMsgFragment events.
     */
    private String projects = "";
    private ChoseOilRightPresenter presenter;
    private String project = "";


    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseOilRightPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Order matters: the offset and list are reset and the adapter is told before
                // asking, so the reply fills an empty list from offset 0.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the request asks for the page after the rows
                // already shown.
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
        // Registered here and unregistered in onDestroy, so WorkUpdateBean events are received
        // from init until the fragment is destroyed.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        // Both fields read the same "projects" key. Bundle.getString returns null for a missing
        // key, which replaces the empty default.
        if (getArguments() != null) {
            projects = getArguments().getString("projects");
            project = getArguments().getString("projects");
        }
        mDatas = new ArrayList<>();
        limitStart=0;
        adapter = new ChoseCarMessageAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseCarMessageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Sends the chosen vehicle as a "cheliang" update with its id as text and its
                // plate number. The parent must be a ChoseOilFragment, or the cast below throws.
                EventBus.getDefault().post(new DataUpdateBean("cheliang",
                        mDatas.get(postion).getId() + "",
                        mDatas.get(postion).getVehiclenumber()));
                FragmentFactory.backFragment((ChoseOilFragment) getParentFragment());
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

    /**
     * Under EventBus's default thread mode this runs on the thread that posts the event. A
     * "WorkerMsgFragment" event swaps the project filter for the event title before reloading,
     * "refresh" reloads with the filter unchanged, and other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        } else if (event.getType().equals("refresh")) {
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
    public void dataArrived(CarData bean) {
        // A total at or below a non-zero offset means the last page was already shown. Example: a
        // total of 20 loads offsets 0 and 10, limitStart becomes 20, and the next load-more lands
        // here. Only load-more sends a non-zero offset, since every other request path resets it
        // first.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero total empties the list and shows the no-data view. Otherwise the page is
            // appended and the offset advanced by the fixed page size of 10.
            if (bean.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getVehicleinformations());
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
     * Offset as decimal text, e.g. "20" after two appended pages.
     */
    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    /**
     * Stops both refresh indicators so the layout does not stay spinning after a failed request.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
