/*
 * Shows a paged, pull-to-refresh list of worker stock records for the current project, acting as
 * the view side of StockerTotalItemContract. The presenter reads the project id, search name and
 * page number through the getters and hands results back through dataWorkerArrived, which appends
 * rows to the list shared with StockerAllAdapter. Pull-down refresh, a project change, a search
 * change and a back-to-home event that asks for a refresh all reset to page 1, clear the list and
 * refetch. Load-more only advances the page, and onFailed rolls the page back so a failed page is
 * requested again.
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

public class StockerTotalWorkerFragment extends BaseFragment implements StockerTotalItemContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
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
    /**
     * 1-based number of the page to request, sent to the presenter as a string by getPageNum.
     */
    private int pageNum;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter field is assigned only here, so the calls in init and in the refresh
        // listener depend on this having run first.
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }


    private StockerTotalItemPresenter presenter;
    private LinearLayout mEmptyLayout;
    private RelativeLayout mTitleLayout;


    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts again from page 1, and clearing before the request keeps page 1
                // from being appended after old rows.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getWorkerData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page. dataWorkerArrived appends its rows, and
                // onFailed undoes this increment.
                pageNum++;
                presenter.getWorkerData();
            }
        });
    }


    @Override
    protected void initViews() {
        // The title bar and empty layout come from findViewById on rootView. init hides the first
        // and dataWorkerArrived shows or hides the second.
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }


    @Override
    protected void init() {
        //注册事件总线
        EventBus.getDefault().register(this);
        mTitleLayout.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns on the pull-up gesture that onRefreshLoadMore handles.
        refresh.setLoadMore(true);

        pageNum = 1;
        // The same list instance goes to the adapter, so the later clear and addAll calls change
        // what it shows once notifyDataSetChanged runs.
        list = new ArrayList<StockerTotalBean.DataBeanX.DataBean>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);
        // The starting project id comes from stored preferences. It stays null if none is stored,
        // and a ProjectNameEventBean later replaces it.
        mProjectId = SPTool.getString("mProjectId", null);
        presenter.getWorkerData();
    }

    @Subscribe
    public void onEventMainThread(ProjectNameEventBean eventBean) {
        mProjectId = eventBean.getProjectName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getWorkerData();
    }

    @Subscribe
    public void onEventMainThread(SearchNameEventBean eventBean) {
        // A new search term restarts paging at page 1, so rows for the old term are not mixed with
        // the new ones.
        mSearchName = eventBean.getSearchName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getWorkerData();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only events flagged as needing a refresh reload the list. Other events leave the list
        // and the page number as they are.
        if (event.isNeedRefresh()) {
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getWorkerData();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String failMsg) {
        // Rolls back the load-more increment so the same page is asked for again. For example, if
        // page 3 fails, pageNum returns to 2 and the next load-more asks for 3. Page 1 is never
        // decremented.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both finish calls are made so that whichever spinner, refresh or load-more, started the
        // request stops.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void dataAllArrived(StockerTotalBean data) {

    }

    private List<StockerTotalBean.DataBeanX.DataBean> list;
    private StockerAllAdapter adapter;

    @Override
    public void dataWorkerArrived(StockerTotalBean data) {
        // The count is compared as a string. A non-zero count with an empty page means paging went
        // past the end, for example count "25" with page 4 empty. The list keeps its rows, pageNum
        // stays at the empty page's number and only the spinners stop.
        if (!"0".equals(data.getData().getCount()) && data.getData().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else if ("0".equals(data.getData().getCount())) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if (!"0".equals(data.getData().getCount())) {
                // Appends rather than replaces, because every path that requests page 1 has
                // already cleared the list.
                list.addAll(data.getData().getData());
                //更新列表
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StockerTotalDetailsFragment detailsFragment = new StockerTotalDetailsFragment();
                    Bundle bundle = new Bundle();
                    // position indexes the shared list, so it picks the entry shown in the tapped
                    // row. Its id is passed on as a string.
                    bundle.putString("id", list.get(position).getId() + "");
                    bundle.putString("mProjectId", mProjectId);
                    detailsFragment.setArguments(bundle);
                    // The details fragment is added under its own tag, and the fragment tagged
                    // StockerTotalFragment is hidden rather than removed.
                    FragmentFactory.addFragmentByTag(detailsFragment, "StockerTotalDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                }
            });
        }
    }

    @Override
    public void dataMainMaterialArrived(StockerTotalBean data) {

    }

    @Override
    public void dataMaterialArrived(StockerTotalBean data) {

    }

    @Override
    public void dataEquipmentArrived(StockerTotalBean data) {

    }

    @Override
    public void dataMachineArrived(StockerTotalBean data) {

    }

    @Override
    public void dataOilArrived(StockerTotalBean data) {

    }

    @Override
    public void dataOtherArrived(StockerTotalBean data) {

    }

    //项目id
    private String mProjectId;
    private String mSearchName;

    @Override
    public String getProjectId() {

        // May be null until a project id is stored in preferences or a ProjectNameEventBean
        // arrives.
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        // A null search name becomes an empty string, so the presenter always receives a non-null
        // value.
        return this.mSearchName == null ? "" : mSearchName;
    }

    @Override
    public String getPageNum() {
        return pageNum + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view. Every use of rv, refresh or the other
        // bound views needs this to have run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
