/*
 * Shows a paged, pull-to-refresh list of stock totals and opens a detail fragment when an item is
 * tapped. The fragment creates its presenter, asks it for data in init, and receives pages in
 * dataAllArrived. Its getters expose the project id, search name and page number as strings.
 * pageNum and list are the shared state. Pull-to-refresh, a project change, a search change and a
 * back-to-home event with its refresh flag set all reset pageNum to 1 and clear list before
 * reloading. Load-more increments pageNum and appends. EventBus registration in init is paired
 * with unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class StockerTotalAllFragment extends BaseFragment implements StockerTotalItemContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    private StockerTotalItemPresenter presenter;
    private String mProjectId;
    private String mSearchName;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The 1-based page of the current request. It is stepped back in onFailed, so a failed
     * load-more is retried at the same page.
     */
    private int pageNum;
    private StockerAllAdapter adapter;
    /**
     * This is the same list instance given to the adapter in init. It is changed in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    /**
     * Found by id in initViews rather than bound by annotation. Its visibility depends on the
     * server count in dataAllArrived.
     */
    private LinearLayout mEmptyLayout;
    private RelativeLayout mTitleLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void initViews() {
        // init dereferences mTitleLayout and dataAllArrived uses mEmptyLayout, so both rely on
        // these lookups having already run.
        mTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
    }

    @Override
    protected void init() {
        // Registers the three @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        //隐藏标题栏
        mTitleLayout.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);

        pageNum = 1;

        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);
        // The starting project id comes from stored preferences and is null if none was saved,
        // until a ProjectNameEventBean sets it.
        mProjectId = SPTool.getString("mProjectId", null);
        presenter.getAllData();
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh restarts at page 1 and empties the list first, so the reload
                // replaces the rows instead of appending to them.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getAllData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page. If that request fails, onFailed steps pageNum
                // back.
                pageNum++;
                presenter.getAllData();
            }
        });
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onFailed(String msg) {
        // Only pages above 1 are rolled back, so a failed first page stays at 1. For example, a
        // failed load-more that moved pageNum from 2 to 3 returns it to 2. Both spinners are
        // stopped whichever gesture started the request.
        if (pageNum > 1) {
            pageNum--;
        }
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

        // Chooses between three cases using the server's count string; bean.getData() must be
        // non-null. A nonzero count with an empty page means paging has gone past the end, so the
        // "no more data" toast is shown. A count of "0" shows the empty layout. Anything else
        // appends the page. For example, count "25" with an empty page 4 shows the toast, while
        // count "0" on page 1 shows the empty layout.
        if (!"0".equals(bean.getData().getCount()) && bean.getData().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }else if("0".equals(bean.getData().getCount())){
            // A zero total shows the empty layout and stops both spinners.
            mEmptyLayout.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // Hides the empty layout again when data arrives, undoing an earlier zero-count
            // result.
            mEmptyLayout.setVisibility(View.GONE);
            // This check always passes in this branch because the "0" count was handled above.
            if(!"0".equals(bean.getData().getCount())) {
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The click listener is reattached after each appended page. It reads list when
            // clicked, so a position maps into the accumulated rows.
            adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StockerTotalDetailsFragment stockerTotalDetailsFragment = new StockerTotalDetailsFragment();
                    Bundle args = new Bundle();
                    // The item id is passed as a string, with the current project id alongside it.
                    // The detail fragment is added by tag, and the fragment tagged
                    // StockerTotalFragment is hidden rather than removed.
                    args.putString("id", "" + list.get(position).getId());
                    args.putString("mProjectId", mProjectId);
                    stockerTotalDetailsFragment.setArguments(args);
                    FragmentFactory.addFragmentByTag(stockerTotalDetailsFragment, "StockerTotalDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                }
            });
        }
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

    @Override
    public void dataOtherArrived(StockerTotalBean bean) {

    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        // Never returns null: before any search event the name is an empty string.
        return mSearchName == null ? "" : mSearchName;
    }


    @Override
    public String getPageNum() {
        // Returns the page number as a string, for example "3" after two load-mores from a fresh
        // start.
        return "" + pageNum;
    }

    @Subscribe
    public void onEventMainThread(ProjectNameEventBean bean) {
        // The event's project name value is used as the project id for later requests.
        mProjectId = bean.getProjectName();
        pageNum=1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getAllData();

    }

    @Subscribe
    public void onEventMainThread(SearchNameEventBean bean) {
        mSearchName = bean.getSearchName();
        pageNum=1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getAllData();

    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only events flagged isNeedRefresh reload from page 1; any other event leaves the list
        // and page as they are.
        if(event.isNeedRefresh()){
            pageNum=1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getAllData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in init, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
