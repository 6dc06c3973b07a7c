/*
 * Shows a paged, pull-to-refresh list of main material stock rows for one project, fetched through
 * StockerTotalItemPresenter, which reads the page, project id and search text back through
 * getPageNum, getProjectId and getSearchName. Pull-down, project events, search events and
 * refresh-on-return events all reset pageNum to 1 and clear the shared list before requesting
 * getMainMaterialData. Load-more only raises pageNum, so its result is appended.
 * dataMainMaterialArrived is the only data callback with a body: it picks the empty view, a "no
 * more data" toast, or appending rows, and sets up row clicks that open
 * StockerTotalDetailsFragment.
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

public class StockerTotalMainMaterialFragment extends BaseFragment implements StockerTotalItemContract.View {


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
    private RelativeLayout mTitleLayout;
    private LinearLayout mEmptyLayout;

    /**
     * 1-based page sent to the presenter as text; load-more increments it and every full reload
     * sets it back to 1.
     */
    private int pageNum;
    /**
     * The adapter holds this same list, so rows are edited here and then announced with
     * notifyDataSetChanged.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    /**
     * Starts from the stored "mProjectId" preference, changes on project events, and is handed to
     * the details screen.
     */
    private String mProjectId;
    /**
     * Null until a search event arrives; getSearchName reports that as an empty string.
     */
    private String mSearchName;
    private StockerAllAdapter adapter;
    private StockerTotalItemPresenter presenter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Also keeps the presenter in the typed field so the listeners and event handlers can call
     * getMainMaterialData on it.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockerTotalItemPresenter();

        return presenter;
    }

    /**
     * Rolls back the page that load-more added so it is retried next time: page 4 fails, pageNum
     * drops to 3, and the next load-more asks for 4 again. Page 1 stays at 1. Both indicators are
     * stopped so the spinner ends.
     */
    @Override
    public void onFailed(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    protected void setListeners() {
        //设置load事件
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down starts over at page 1, clearing rows before the request so stale rows are
            // not left above the fresh page.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getMainMaterialData();
            }

            // Keeps the loaded rows and asks for the next page; dataMainMaterialArrived appends
            // the reply.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //下载更多数据
                pageNum++;
                presenter.getMainMaterialData();
            }
        });
    }

    /**
     * init uses mTitleLayout, so these lookups must run before it.
     */
    @Override
    protected void initViews() {
        mTitleLayout = rootView.findViewById(R.id.title);
        mEmptyLayout = rootView.findViewById(R.id.empty);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    /**
     * Needs rv and refresh bound and initViews run first. Registers with EventBus, hides the title
     * bar, attaches the adapter to the empty list, reads the stored project id (null when none is
     * stored) and asks for page 1.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mTitleLayout.setVisibility(View.GONE);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);
        pageNum = 1;
        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);

        mProjectId = SPTool.getString("mProjectId", null);
        presenter.getMainMaterialData();
    }

    // 项目名称筛选事件
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean bean) {
        // The event's getProjectName value becomes the project id. A plain @Subscribe means
        // EventBus calls this on the posting thread, and the adapter changes here, so the event
        // must be posted from the main thread.
        mProjectId = bean.getProjectName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getMainMaterialData();
    }
    // 搜索事件
    @Subscribe
    public void onEventMainThread(SearchNameEventBean bean) {
        // The new search text applies to every later request, including load-more and project
        // changes, until the next search event.
        mSearchName = bean.getSearchName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getMainMaterialData();
    }
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event){
        // Only an event that asks for a refresh reloads from page 1; any other leaves the rows and
        // page unchanged.
        if (event.isNeedRefresh()){
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getMainMaterialData();
        }
    }


    @Override
    protected void setCodeBack() {

    }

    /**
     * Pairs the register in init so the bus stops delivering to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //======绑定接口相关方法
    @Override
    public void dataMainMaterialArrived(StockerTotalBean materialBean) {
        // getData().getCount() is the total as a string, and getData().getData() holds this page's
        // rows. Count "0" shows the empty layout. A nonzero count with no rows means the page is
        // past the end, e.g. count "12" and page 2 empty, which shows the toast. Otherwise the
        // rows are appended. Each branch stops both refresh indicators.
        if (!"0".equals(materialBean.getData().getCount()) && materialBean.getData().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            if ("0".equals(materialBean.getData().getCount())) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();
            } else {

                // Hides the empty layout an earlier zero-count reply may have left visible.
                mEmptyLayout.setVisibility(View.GONE);

                if (!"0".equals(materialBean.getData().getCount())) {
                    list.addAll(materialBean.getData().getData());
                    adapter.notifyDataSetChanged();
                }

                refresh.finishRefreshLoadMore();
                refresh.finishRefresh();

                // Set again after each page that adds rows; list is read at click time, so rows
                // from later pages also resolve.
                adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        StockerTotalDetailsFragment fragment = new StockerTotalDetailsFragment();

                        Bundle bundle = new Bundle();
                        // The row id is turned into a string with + "" since the bundle carries it
                        // as text.
                        bundle.putString("id", list.get(postion).getId() + "");
                        bundle.putString("mProjectId", mProjectId);
                        fragment.setArguments(bundle);

                        // Adds the details fragment under its tag and hides the fragment tagged
                        // "StockerTotalFragment".
                        FragmentFactory.addFragmentByTag(fragment, "StockerTotalDetailsFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                    }
                });
            }
        }
    }

    @Override
    public void dataMaterialArrived(StockerTotalBean materialBean) {

    }

    @Override
    public void dataEquipmentArrived(StockerTotalBean equipmentBean) {

    }

    @Override
    public void dataMachineArrived(StockerTotalBean machineBean) {

    }

    @Override
    public void dataOilArrived(StockerTotalBean oilBean) {

    }

    @Override
    public void dataWorkerArrived(StockerTotalBean workerBean) {

    }

    @Override
    public void dataAllArrived(StockerTotalBean allBean) {

    }

    @Override
    public void dataOtherArrived(StockerTotalBean otherBean) {

    }

    /**
     * The presenter builds each request from these three getters, so updating the fields before
     * getMainMaterialData decides project, search text and page.
     */
    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        return mSearchName==null?"":mSearchName;
    }

    /**
     * Sends the page as decimal text, e.g. 3 becomes "3".
     */
    @Override
    public String getPageNum() {
        return "" + pageNum;
    }

    @Override
    public void showLoading() {

    }

    //=========加载框
    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //与ButterKnife绑定
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
