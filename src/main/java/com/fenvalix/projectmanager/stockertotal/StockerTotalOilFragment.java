/*
 * Shows the stock totals list for the oil category as a paged RecyclerView fed by
 * StockerTotalItemPresenter, with pull-to-refresh and load-more. Oil data is requested on start,
 * on each refresh or load-more, and when an EventBus event changes the project, changes the search
 * text or asks for a refresh. Results arrive in dataOilArrived or onFailed. pageNum, mSearchName
 * and mProjectId hold the query state behind getPageNum, getSearchName and getProjectId. Each
 * reset sets pageNum back to 1 and clears list before fetching, and a row tap opens a details
 * fragment for that row's id.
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
 * 仓库盘点-》仓库总量-》油料
 */
public class StockerTotalOilFragment extends BaseFragment implements StockerTotalItemContract.View {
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
     * Next page to request, starting at 1; load-more increments it and onFailed steps it back
     * after a failed later page.
     */
    private int pageNum;
    /**
     * Rows collected from every page since the last reset; click positions index into this list.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    private StockerTotalItemPresenter presenter;
    /**
     * Search text from SearchNameEventBean; null until the first such event, which getSearchName
     * reports as an empty string.
     */
    private String mSearchName;
    /**
     * Project id used in requests: loaded from SPTool in init, overwritten by ProjectNameEventBean
     * events, and handed to the details fragment.
     */
    private String mProjectId;
    private RelativeLayout mTitleLayout;
    /**
     * Empty-state view, shown when a reply's count is "0".
     */
    private LinearLayout mEmptyLayout;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is held in a typed field as well as returned, so getOilData can be called
        // on it directly.
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets to page 1 and empties the shown rows first, so the reply becomes
                // the whole list instead of being appended.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getOilData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page; dataOilArrived appends it, and onFailed reverses this
                // step on failure.
                pageNum++;
                presenter.getOilData();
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
        // Paired with unregister in onDestroy, so event handlers run only while the fragment is
        // registered.
        EventBus.getDefault().register(this);
        // The title bar in the shared fragment_only_rv layout is hidden for this list.
        mTitleLayout.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);
        pageNum = 1;
        // list and adapter are created before the first request and before any refresh callback
        // can clear and notify them.
        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);
        //当前项目id
        mProjectId = SPTool.getString("mProjectId",null);
        // The first oil page is requested after the saved project id has been read.
        presenter.getOilData();
    }
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean bean) {
        // The value from getProjectName is stored as the project id, and paging restarts from page
        // 1.
        mProjectId = bean.getProjectName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getOilData();
    }
    @Subscribe
    public void onEventMainThread(SearchNameEventBean bean) {
        // A changed search text reloads from page 1 with the old rows removed.
        mSearchName = bean.getSearchName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getOilData();
    }
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only an event that asks for a refresh reloads page 1; otherwise the current rows stay.
        if (event.isNeedRefresh()) {
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getOilData();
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
        // The base class inflates the view, and ButterKnife then binds the annotated fields to it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Undoes the load-more step so the failed page is requested again, e.g. a failed page 2
        // sets pageNum back to 1; at page 1 nothing changes.
        if (pageNum > 1) {
            pageNum--;
        }
        // Stops both the refresh and the load-more spinner, whichever one is running.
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

    /**
     * Applies one page of oil data; the count string and the page's row list decide between empty
     * state, end of data and appending.
     */
    @Override
    public void dataOilArrived(StockerTotalBean bean) {
        // Count "0" means no oil rows exist, so the empty view is shown and the list is left as it
        // is.
        if ("0".equals(bean.getData().getCount())) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // Count above zero but no rows on this page, e.g. count "5" once all five rows are
            // already shown: a "no more data" toast and no change to the list.
            if (!"0".equals(bean.getData().getCount()) && bean.getData().getData().size() == 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();
            } else {
                    // Normal page: hide the empty view, add the new rows after the existing ones,
                    // notify, then stop the spinners.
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
                            // The row id is turned into text by concatenation and passed along
                            // with the project id.
                            bundle.putString("id", list.get(position).getId() + "");
                            bundle.putString("mProjectId", mProjectId);
                            detailsFragment.setArguments(bundle);
                            // Opens the details fragment under its tag and hides the fragment
                            // tagged StockerTotalFragment, so that fragment stays in place behind
                            // it.
                            FragmentFactory.addFragmentByTag(detailsFragment, "StockerTotalDetailsFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                        }
                    });
            }
        }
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
        // A null search text is replaced by an empty string, so null is never returned.
        if (mSearchName == null){
            mSearchName = "";
        }
        return mSearchName;
    }

    @Override
    public String getPageNum() {
        // Returns the page as text; pageNum 4 gives "4".
        return "" + pageNum;
    }
}
