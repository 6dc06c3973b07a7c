/*
 * Shows the records the presenter returns for getOtherData as a paged list in a pull-to-refresh
 * RecyclerView. The presenter reads its request parameters from this view through getProjectId,
 * getSearchName and getPageNum, and answers through dataOtherArrived on success or onFailed on
 * error. pageNum, list and the adapter are shared by every path. Pull-to-refresh and the three
 * EventBus handlers reset to page 1, empty the list and refetch, while load-more only advances
 * pageNum so the new rows are appended. Tapping a row opens a details fragment for that row's id
 * and hides the fragment tagged StockerTotalFragment.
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

public class StockerTotalOtherFragment extends BaseFragment implements StockerTotalItemContract.View {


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
     * Holds every row loaded so far across pages. It is cleared on each reset and appended on each
     * successful page, and the item click handler indexes into it by adapter position.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    private StockerTotalItemPresenter presenter;
    /**
     * Project id sent with each request. It starts from the value stored under key mProjectId, or
     * null if none is stored, and is replaced by project-change events.
     */
    private String mProjectId;
    private LinearLayout mEmptyLayout;
    private RelativeLayout mTitleLayout;
    /**
     * Current search text. It stays null until the first search event; getSearchName turns null
     * into an empty string.
     */
    private String mSearchName;
    /**
     * The 1-based page to request. It is set to 1 on every reset, incremented by load-more,
     * stepped back by onFailed, and sent to the presenter as a string.
     */
    private int pageNum;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the refresh listener and event handlers can call
        // getOtherData on the concrete presenter type.
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // A refresh starts over with page 1 and an empty list. The notify comes before the
                // fetch so the old rows disappear at once instead of staying until the reply.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getOtherData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // Load-more only moves to the next page and keeps the list, so dataOtherArrived
                // appends the new rows after the existing ones.
                pageNum++;
                presenter.getOtherData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Looked up by hand from the inherited rootView because they have no bound fields. init
        // hides the title, and dataOtherArrived toggles the empty layout.
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        //注册
        EventBus.getDefault().register(this);
        mTitleLayout.setVisibility(View.GONE);
        //列表初始化
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);
        pageNum = 1;
        // The list and adapter must exist before the first fetch and before any refresh or event
        // callback, since those clear the list and notify the adapter.
        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);

        //传过来的项目id
        mProjectId = SPTool.getString("mProjectId", null);
        // First fetch, for page 1. mProjectId is read just before it because the presenter reads
        // it through getProjectId.
        presenter.getOtherData();
    }

    /**
     * 项目名称改变的时候
     * @param projectNameEvent
     */
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean projectNameEvent) {
        //先传过来的项目id，再处理
        mProjectId = projectNameEvent.getProjectName();
        // The same reset as a pull-to-refresh, so the new project's rows replace the old ones
        // instead of being appended.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getOtherData();
    }

    @Subscribe
    public void onEventMainThread(SearchNameEventBean searchNameEventBean) {
        //搜索框框的内容
        mSearchName = searchNameEventBean.getSearchName();
        // Resets to page 1 so results for the new search text replace the previous rows.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getOtherData();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        //回到首页是否需要刷新当前页面
        if (event.isNeedRefresh()) {
            // Refetches only when the event asks for it; otherwise the current rows and page are
            // kept.
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getOtherData();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout, and ButterKnife then fills the @BindView fields from
        // that view. Those fields are null until this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }



    @Override
    public void onFailed(String msg) {
        // Undoes the load-more increment so the next attempt asks for the same page. For example,
        // a failed request for page 3 leaves pageNum at 2, and the next load-more asks for 3
        // again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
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

    @Override
    public void dataMaterialArrived(StockerTotalBean bean) {

    }

    @Override
    public void dataOilArrived(StockerTotalBean bean) {

    }

    /**
     * Chooses a case from the total count string and the size of the returned page. Count "0"
     * shows the empty layout. A non-zero count with an empty page, e.g. count "12" and no rows on
     * page 3, only shows the no-more-data toast and leaves the list unchanged. Any other reply is
     * appended.
     */
    @Override
    public void dataOtherArrived(StockerTotalBean bean) {
        //判断数据是否到了底部
        if (!"0".equals(bean.getData().getCount()) && bean.getData().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            if ("0".equals(bean.getData().getCount())) {
                // The empty layout appears only when the reported total is "0", not when a later
                // page comes back empty.
                mEmptyLayout.setVisibility(View.VISIBLE);
                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();
            } else {
                // Hidden again so a screen that was empty earlier shows rows once data arrives.
                mEmptyLayout.setVisibility(View.GONE);
                if (!"0".equals(bean.getData().getCount())) {
                    list.addAll(bean.getData().getData());
                    adapter.notifyDataSetChanged();
                }
                //结束刷新
                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();

                // The listener is installed again on every successful page. It reads list at click
                // time, so the position maps to the row currently shown.
                adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        StockerTotalDetailsFragment extraDetailsFragment = new StockerTotalDetailsFragment();
                        Bundle bundle = new Bundle();
                        // The row id is passed as a string, together with the current project id.
                        bundle.putString("id", list.get(position).getId() + "");
                        bundle.putString("mProjectId", mProjectId);
                        extraDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(extraDetailsFragment, "StockerTotalDetailsFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                    }
                });
            }
        }
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        // Never returns null: an empty string is sent until a search event arrives.
        return mSearchName == null ? "" : mSearchName;
    }

    @Override
    public String getPageNum() {
        // The page goes out as its decimal string, e.g. "2" after one load-more from a fresh list.
        return String.valueOf(pageNum);
    }
}
