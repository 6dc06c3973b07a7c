/*
 * Shows a paged, searchable list of manual total-station measurement records for one project and
 * opens the add and detail screens from it. The fragment is the View side of the list contract:
 * the presenter reads the project id, search text and page number through the getters, then hands
 * results back to showSurfaceMonitoringRecordList and permissions back to dataFuctionFlag.
 * mPageNum is the shared state. Refresh, search, project change and the refresh event reset it to
 * 1 before asking the presenter, load-more leaves it alone, and each non-empty page appends its
 * rows and advances it. init registers for EventBus events, and onDestroy unregisters.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.surfacemonitoringrecord.adapter.SurfaceMonitoringRecordListAdapter;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.SurfaceMonitoringRecordListPresenter;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordListContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 人工全站仪测量记录列表
 */
public class SurfaceMonitoringRecordListFragment extends BaseFragment implements SurfaceMonitoringRecordListContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.rl_nodata)//无数据
            RelativeLayout rlNodata;
    @BindView(R.id.tv_select_project_name)//选择工程
            TextView tvSelectProjectName;
    @BindView(R.id.rl_select_project)
    RelativeLayout rlSelectProject;
    private SurfaceMonitoringRecordListAdapter mAdapter;
    /**
     * Rows of all pages loaded so far. The adapter is given this same list, so click positions
     * index into it.
     */
    private List<SurfaceMonitoringRecordListBean.DataBeanX.DataBean> mDataList;
    /**
     * Next page to request. It starts at 1 and is raised only after a page that returned rows.
     */
    private int mPageNum = 1;//页码
    private HYPopupWindow hyPopupWindow;//选择项目 弹出
    /**
     * Filled by dataFuctionFlag, which only ever sets these to true. canEdit and canDelete are
     * forwarded to the detail screen.
     */
    private boolean canAdd, canEdit, canDelete;
    private SurfaceMonitoringRecordListPresenter presenter;
    /**
     * Starts as the stored user's default project and is replaced when a project is picked from
     * the popup.
     */
    private int projectId;
    private String projectName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SurfaceMonitoringRecordListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlSelectProject.setOnClickListener(this);
        //下拉刷新加载更多设置
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新,初始化页码，
                mPageNum = 1;
                // The presenter reads the page through getPageNum, so the reset has to happen
                // before this call.
                presenter.getSurfaceMonitoringRecordList();
            }

            // No reset here: after pages 1 and 2 have loaded, mPageNum is 3, so this call requests
            // page 3.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载
                presenter.getSurfaceMonitoringRecordList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_surface_monitoring_record_list;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);//设置可以加载更多
        EventBus.getDefault().register(this);
        // Reads the first row of the user table. An empty table makes get(0) throw, so a stored
        // user is a precondition.
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        tvSelectProjectName.setText(projectName);
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        // Runs before the first request so that mDataList and mAdapter exist when the response
        // arrives.
        tvTitle.setText("人工全站仪测量记录");
        //新建后的结果存放的地方
        initAdapter();
        initSearch();
        // Two independent requests: the first page of records, and the permission flags that
        // decide the "新建" button.
        presenter.getSurfaceMonitoringRecordList();
        presenter.getFuctionFlag();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataList = new ArrayList<>();
        mAdapter = new SurfaceMonitoringRecordListAdapter(getContext());
        mAdapter.setOnItemClickListener(new SurfaceMonitoringRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SurfaceMonitoringRecordDetailFragment detailFragment = new SurfaceMonitoringRecordDetailFragment();
                Bundle bundle = new Bundle();
                // The position comes from the adapter, which shows mDataList, so the id belongs to
                // the tapped row.
                bundle.putInt("id", mDataList.get(position).getId());
                bundle.putBoolean("canEdit", canEdit);
                bundle.putBoolean("canDelete", canDelete);
                detailFragment.setArguments(bundle);
                FragmentFactory.addFragment(detailFragment, SurfaceMonitoringRecordListFragment.this);
            }
        });
        rv.setAdapter(mAdapter);
    }


    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a new query from page 1. Returning
                // false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    //查询
                    presenter.getSurfaceMonitoringRecordList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                SurfaceMonitoringRecordAddFragment addFragment = new SurfaceMonitoringRecordAddFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                //新建
                bundle.putInt("projectId", projectId);
                bundle.putString("projectName", projectName);
                addFragment.setArguments(bundle);
                FragmentFactory.addFragment(addFragment, this);
                break;
            case R.id.rl_select_project:
                // The popup is created lazily on the first click, and later clicks reuse the same
                // instance.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Events arrive as plain strings, and only this value reloads the list from page 1.
        if ("REFRESH_MONITORING_RECORD_LIST".equals(event)) {
            mPageNum = 1;
            presenter.getSurfaceMonitoringRecordList();
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getActivity(), msg);
        // Shows the no-data view without clearing rows already in the list. Both refresh
        // indicators are stopped.
        rlNodata.setVisibility(View.VISIBLE);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void showSurfaceMonitoringRecordList(SurfaceMonitoringRecordListBean response) {
        // Only status "1" counts as success. Any other status shows the server message and the
        // no-data view.
        if ("1".equals(response.getStatusCode())) {
            // The list is cleared before the emptiness check, so an empty first page leaves an
            // empty list behind the no-data view.
            if (mPageNum == 1) {
                mDataList.clear();
                mAdapter.setDates(mDataList);
                mAdapter.notifyDataSetChanged();
            }
            if (response.getData() == null || response.getData().getData() == null
                    || response.getData().getData().size() == 0) {
                // An empty page does not advance mPageNum, so the next load-more asks for the same
                // page again.
                if (mPageNum == 1) {
                    ToastUtil.showToast(getContext(), "查询无数据");
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(getContext(), "无更多数据");
                }
            } else {
                rlNodata.setVisibility(View.GONE);
                mPageNum++;
                mDataList.addAll(response.getData().getData());
                mAdapter.setDates(mDataList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(getContext(), response.getMsg());
            rlNodata.setVisibility(View.VISIBLE);
        }
        // Runs after every branch, so the pull and load-more spinners always stop.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean fuctionBean) {
        // Any exception here, such as an empty data list or a null function name, is swallowed,
        // and the flags and button keep their current state.
        try {
            // Only the first entry of the data is scanned.
            List<PlatformAuthoBean.DataBean.ListBean> list = fuctionBean.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
            // The "新建" button is shown only when the "新增" function is present, and it is hidden
            // otherwise.
            if (canAdd) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("新建");
            } else {
                tvRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getSearchName() {
        // The text of the search box, used by the presenter as the name filter.
        return etSearch.getText().toString() == null ? "" : etSearch.getText().toString();
    }

    @Override
    public int getPageNum() {
        return mPageNum;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String max, String min) {
        //工程选择
        tvSelectProjectName.setText(content);
        // The popup supplies the id as a string. A non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        projectId = Integer.valueOf(id);
        projectName = content;
        hyPopupWindow.dimiss();
        mPageNum = 1;
        // Clearing right away removes the old project's rows before the new response arrives. With
        // mPageNum at 1, the response clears again and fills from page 1.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getSurfaceMonitoringRecordList();
    }

    @Override
    public void onUnitComing(String unit) {
        // A "refresh" signal from the popup closes it and pushes a fresh instance of this list
        // fragment, with a "type" argument, on top of the current one.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            SurfaceMonitoringRecordListFragment subcontractListFragment = new SurfaceMonitoringRecordListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            subcontractListFragment.setArguments(bundle);
            FragmentFactory.addFragment(subcontractListFragment, this);
        }
    }
}
