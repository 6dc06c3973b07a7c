/*
 * Prepares a pull-to-refresh list screen whose only state is a paging window, a project id and a
 * search text. It creates no presenter and sends no request. init hides the title bar, enables
 * load-more, sets the window to the first ten rows, reads the stored project id and registers with
 * EventBus. The two event handlers only update mProjectId and mSearchName, and onDestroy removes
 * the registration made in init.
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
import com.fenvalix.projectmanager.model.bean.ProjectNameEventBean;
import com.fenvalix.projectmanager.model.bean.SearchNameEventBean;
import com.fenvalix.projectmanager.stockertotal.adapter.StockerPartAAdapter;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 甲供材料页面
 */

public class StockerTotalPartASupplyFragment extends BaseFragment {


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
    private StockerPartAAdapter adapter;
    private StockerTotalPresenter presenter;
    private String mProjectId;
    private LinearLayout mEmptyLayout;
    private RelativeLayout mTitleLayout;
    /**
     * The three window fields keep limitEnd = limitStart + pageSize, e.g. 0 and 10 for the first
     * page.
     */
    private int pageSize; //页大小
    private int limitStart; //限制开始位置
    private int limitEnd; //限制结束位置
    private String mSearchName;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is handed to the base class.
        return null;
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                //刷新
                limitStart = 0;
                // A refresh rewinds the window to the start. With the default page size this gives
                // limitStart 0 and limitEnd 10.
                limitEnd = limitStart + pageSize;
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void initViews() {
        // Looked up by hand from the inherited rootView because these layouts have no bound
        // fields.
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
        limitStart = 0;
        // pageSize must be set before limitEnd, which is computed from it on the next line.
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        rv.setAdapter(adapter);
        //传过来的项目id
        mProjectId = SPTool.getString("mProjectId", null);
    }

    /**
     * 项目名称改变的时候
     * @param projectNameEvent
     */
    @Subscribe
    public void onEventMainThread(ProjectNameEventBean projectNameEvent) {
        // Stores the event's getProjectName value as the project id. Nothing is reloaded.
        mProjectId = projectNameEvent.getProjectName();
    }

    /**
     * Only stores the new search text. The list is not refetched.
     */
    @Subscribe
    public void onEventMainThread(SearchNameEventBean searchNameEventBean) {
        //搜索框框的内容
        mSearchName = searchNameEventBean.getSearchName();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onDestroy() {
        // Removes the registration made in init, so EventBus stops delivering project and search
        // events to a destroyed fragment.
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class inflated. They stay null until
        // this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
