/*
 * Shows the stock totals list for the material category as a paged RecyclerView fed by
 * StockerTotalItemPresenter, with pull-to-refresh and load-more. The presenter is asked for
 * material data on start, on each refresh or load-more, and when an EventBus event changes the
 * project, changes the search text or asks for a refresh. Replies arrive in dataMaterialArrived or
 * onFailed. pageNum, mSearchName and mProjectId are the shared query state, exposed through
 * getPageNum, getSearchName and getProjectId. Each reset path sets pageNum to 1 and clears list
 * before fetching, so pages from different queries are not mixed, and tapping a row opens a
 * details fragment for that row's id.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProjectNameEventBean;
import com.fenvalix.projectmanager.model.bean.SearchNameEventBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalBean;
import com.fenvalix.projectmanager.stockertotal.adapter.StockerAllAdapter;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalItemContract;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalItemPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 仓库盘点-》仓库总量-》材料品
 */
public class StockerTotalMaterialFragment extends BaseFragment implements StockerTotalItemContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private StockerAllAdapter adapter;
    /**
     * Page to request next, starting at 1; load-more raises it and onFailed lowers it again when a
     * later page fails.
     */
    private int pageNum;
    /**
     * Rows gathered from every page loaded since the last reset; row clicks index into it by
     * adapter position.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    private StockerTotalItemPresenter presenter;
    /**
     * Search filter taken from SearchNameEventBean; it is null until the first search event, and
     * getSearchName turns that into an empty string.
     */
    private String mSearchName;
    /**
     * Project id for each request: read from SPTool in init, replaced by ProjectNameEventBean
     * events, and passed on to the details fragment.
     */
    private String mProjectId;
    private RelativeLayout mTitleLayout;
    /**
     * Empty-state view found by id, shown when the reply reports a count of "0".
     */
    private LinearLayout mEmptyLayout;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a typed field as well as returned, so the fragment can call
        // getMaterialData on it directly.
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over at page 1 and drops the shown rows before
                // refetching, so the reply replaces the list instead of adding to it.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterialData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the following page; dataMaterialArrived appends it, and
                // onFailed undoes this increment.
                pageNum++;
                presenter.getMaterialData();
            }
        });
    }



    @Override
    protected void initViews() {
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers only
        // receive events between those two points.
        EventBus.getDefault().register(this);
        // The shared fragment_only_rv layout carries its own title bar, which this list hides.
        mTitleLayout.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);
        pageNum = 1;
        // list and adapter must exist before the first fetch and before any refresh callback,
        // because every reset path clears the list and notifies the adapter.
        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);
        //当前项目id
        mProjectId = SPTool.getString("mProjectId",null);
        // The first page is fetched only after the stored project id has been read, so that id is
        // available to the request.
        presenter.getMaterialData();
    }
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean bean) {
        // The value from getProjectName becomes the project id, and the list restarts at page 1
        // for it.
        mProjectId = bean.getProjectName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterialData();
    }
    @Subscribe
    public void onEventMainThread(SearchNameEventBean bean) {
        // A new search text restarts paging from page 1 with an empty list.
        mSearchName = bean.getSearchName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterialData();
    }
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Reloads from page 1 only when the event asks for it; otherwise the rows already shown
        // stay.
        if (event.isNeedRefresh()) {
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getMaterialData();
        }
    }

    @Override
    protected void setCodeBack() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, then ButterKnife fills the @BindView fields from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Rolls back the load-more increment so the same page is requested again. For example, a
        // failed request for page 3 leaves pageNum at 2, and the next load-more asks for 3 again;
        // page 1 is never lowered to 0.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both spinners are stopped, whichever gesture started the request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataAllArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataWorkerArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataEquipmentArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataMachineArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataMainMaterialArrived(StockerTotalBean bean) {

    }

    /**
     * Handles one page of material data in one of three cases, chosen by the count string and the
     * page's row list.
     */
    @Override
    public void dataMaterialArrived(StockerTotalBean bean) {
        // Count "0": nothing matches at all, so the empty view is shown and no rows are added.
        if ("0".equals(bean.getData().getCount())) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // Non-zero count with an empty page, e.g. count "12" after every row has been loaded:
            // only a "no more data" toast appears and the list is unchanged.
            if (!"0".equals(bean.getData().getCount()) && bean.getData().getData().size() == 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();
            } else {
                    // A page with rows: hide the empty view, append the rows after those already
                    // shown, then stop the spinners.
                    mEmptyLayout.setVisibility(View.GONE);
                    if (!"0".equals(bean.getData().getCount())) {
                        list.addAll(bean.getData().getData());
                        adapter.notifyDataSetChanged();
                    }
                    refresh.finishRefreshLoadMore();
                    refresh.finishRefresh();
                    // 设置item的监听事件的回调
                    adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 实现item点击之后的操作
                            StockerTotalDetailsFragment detailsFragment = new StockerTotalDetailsFragment();
                            Bundle bundle = new Bundle();
                            // The row id is sent as text through string concatenation, together
                            // with the current project id.
                            bundle.putString("id", list.get(position).getId() + "");
                            bundle.putString("mProjectId", mProjectId);
                            detailsFragment.setArguments(bundle);
                            // Adds the details fragment under its tag and hides the fragment
                            // tagged StockerTotalFragment instead of replacing it.
                            FragmentFactory.addFragmentByTag(detailsFragment, "StockerTotalDetailsFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                        }
                    });
            }
        }
    }

    @Override
    public void dataOilArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataOtherArrived(StockerTotalBean bean) {

    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        // A missing search text becomes an empty string, so callers never receive null.
        if (mSearchName == null){
            mSearchName = "";
        }
        return mSearchName;
    }

    @Override
    public String getPageNum() {
        // Page number as a string; pageNum 2 gives "2".
        return "" + pageNum;
    }
}
