/*
 * Shows the equipment category of the stock-and-total summary as a paged list that reloads from
 * page one whenever the project, the search text or a return-home refresh changes. Each reload
 * path resets pageNum to 1, empties the shared list and notifies the adapter before calling the
 * presenter. Pull-up load more only increments pageNum, so the pages that arrive are appended. The
 * presenter call takes no arguments; project id, search text and page number are exposed through
 * the three getters at the end. Results come back through dataEquipmentArrived and failures
 * through onFailed, while EventBus delivers the reload triggers between init and onDestroy.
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
 * 描述：存和总表 设备
 */
public class StockerTotalEquipmentFragment extends BaseFragment implements StockerTotalItemContract.View {

    private StockerTotalItemPresenter presenter;
    /**
     * Page to request next, counted from 1; reset to 1 on every reload and stepped back by
     * onFailed so a failed load more repeats the same page.
     */
    private int pageNum;
    /**
     * Null until the first search event; getSearchName turns that null into an empty string.
     */
    private String mSearchName;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced,
     * so the adapter always sees the same list object.
     */
    private List<StockerTotalBean.DataBeanX.DataBean> list;
    private StockerAllAdapter adapter;
    /**
     * Starts from the value the tab host saves under the key mProjectId, is replaced by each
     * project event, and is passed on to the details page.
     */
    private String mProjectId;//当前页面的项目Id

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    private RelativeLayout mTitleLayout;
    private LinearLayout mEmptyLayout;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockerTotalItemPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 and clears the old rows first; otherwise the
                // fresh first page would be appended below them.
                pageNum = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getEquipmentData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // Asks for the next page; if the request fails, onFailed undoes this step.
                pageNum++;
                presenter.getEquipmentData();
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
        // Registered here and unregistered in onDestroy; while registered, the tab host's project
        // and search posts reach the handlers below.
        EventBus.getDefault().register(this);
        mTitleLayout.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager((getActivity())));
        // Enables pull-up so that onRefreshLoadMore can fire.
        refresh.setLoadMore(true);
        pageNum = 1;
        list = new ArrayList<>();
        adapter = new StockerAllAdapter(getContext(), list);
        rv.setAdapter(adapter);

        //初始项目ID
        mProjectId = SPTool.getString("mProjectId", null);
        // First load asks for page 1 with the stored project id and an empty search text.
        presenter.getEquipmentData();
    }

    /**
     * 设置项目名称
     *
     * @param bean 项目名称
     */
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean bean) {
        // The value carried is the project id the tab host posts after a selection; it replaces
        // mProjectId before the reload so the new request and later detail pages use it.
        mProjectId = bean.getProjectName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getEquipmentData();
    }

    /**
     * 搜索框文字变化
     *
     * @param bean 监听到的文字
     */
    @Subscribe
    public void onEventMainThread(SearchNameEventBean bean) {
        mSearchName = bean.getSearchName();
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getEquipmentData();
    }

    /**
     * 返回事件的处理
     *
     * @param event 是否需要刷新
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Reloads only when the event asks for it; otherwise the rows and the page number are
        // kept.
        if (event.isNeedRefresh()) {
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.getEquipmentData();
        }
    }


    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus drops its reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields onto the view that the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Example: load more moved pageNum from 2 to 3 and failed, so it returns to 2 and the next
        // pull asks for 3 again; page 1 is never lowered to 0.
        if (pageNum > 1) {
            pageNum--;
        }
        toastException(msg);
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
        // The count is a string total of matching rows. A nonzero total with an empty page means
        // paging ran past the end, so a no-more-data toast is shown and the existing rows stay.
        if (!"0".equals(bean.getData().getCount()) && bean.getData().getData().size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else if ("0".equals(bean.getData().getCount())) {//总条数为0
            // Shows the empty layout instead of rows. Both refresh indicators are stopped in every
            // branch, so the spinner never stays on.
            mEmptyLayout.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if (!"0".equals(bean.getData().getCount())) {
                // Appends the page: after a reset, page 1 fills the cleared list, and later pages
                // extend it.
                list.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            }

            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again on each arrival; it reads list at click time, so a
            // position maps to the row currently shown.
            adapter.setOnItemClickListener(new StockerAllAdapter.StockerMaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StockerTotalDetailsFragment stockerTotalDetailsFragment = new StockerTotalDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Passes the clicked row's id and the current project to the details page,
                    // then hides the host fragment tagged StockerTotalFragment so the details page
                    // takes its place.
                    bundle.putString("id", list.get(position).getId() + "");
                    bundle.putString("mProjectId", mProjectId);
                    stockerTotalDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(stockerTotalDetailsFragment, "StockerTotalDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
                }
            });
        }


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
        // Never returns null; before any search event it returns an empty string.
        return mSearchName == null ? "" : mSearchName;
    }

    @Override
    public String getPageNum() {
        // Sent as text, so pageNum 3 becomes "3".
        return pageNum + "";
    }
}
