/*
 * Shows the month progress plans of one project as a paged, searchable, filterable list and opens
 * a detail screen for a tapped plan. The project starts as the stored user's default and can be
 * switched through a popup. The search box, the filter screen's ApproveConditionEvent and an
 * approval WorkUpdateBean each reload the list. Every reload sets the offset to 0, clears mDatas,
 * notifies the adapter and calls getList(). MonthProgressPresenter then pulls the query back
 * through the getters at the end (project id, offset, search text, time range and progress id) and
 * replies through showList or onFailed.
 */
package com.fenvalix.projectmanager.progress.month;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.progress.ProgressManagerSearchFragment;
import com.fenvalix.projectmanager.progress.month.adapter.MonthProgressListAdapter;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressListContract;
import com.fenvalix.projectmanager.progress.month.presenter.MonthProgressPresenter;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class MonthProgressListFragment extends BaseFragment implements MonthProgressListContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.mRefresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_select_project_name)
    ImageView mIvSelectProjectName;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_projectName_show)
    TextView mTvProjectNameShow;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;

    /**
     * Kept in a field as well as returned, so listeners and event handlers can call getList()
     * directly.
     */
    private MonthProgressPresenter presenter;
    private List<ProgressMonthListBean.DataBean> mDatas;
    private MonthProgressListAdapter adapter;
    /**
     * Paging offset sent as the start limit: 0 for a fresh load, plus 10 for each load-more.
     */
    private int limitStart;
    /**
     * Project picker, created on the first tap of the project row and reused afterwards.
     */
    private HYPopupWindow hyPopupWindow;
    private String projectName;
    /**
     * Time of the latest search keystroke; splashhandler checks it to debounce reloads.
     */
    private long mill;
    /**
     * Project whose plans are listed. It comes from the stored user at start and is replaced by
     * onItemClicked.
     */
    private int projectId;
    /**
     * Current search box text; an empty string rather than null when the box is cleared.
     */
    private String searchName = "";
    /**
     * These four hold the filter from the last ApproveConditionEvent, with empty strings meaning
     * no filter. They are also handed to the filter screen so it opens with the current choice.
     */
    private String progressName = "";
    private String searchStartTime = "";
    private String searchEndTime = "";
    private String progressId = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonthProgressPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        // Each text change stamps mill and schedules a check 500 ms later. Only the check from the
        // last keystroke finds 500 ms elapsed since mill, so a burst of typing causes one reload.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    searchName = "";
                } else {
                    searchName = charSequence.toString();
                }
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = limitStart + 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    public void click(View v) {
        // Hides the keyboard for every click routed here, before dispatching on the view id.
        KeyBoardUtils.closeKeybord(et_search,getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Passes the current filter so the search screen opens prefilled. Its answer comes
                // back as the ApproveConditionEvent handled below.
                ProgressManagerSearchFragment progressManagerSearchFragment = new ProgressManagerSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "MonthProgress");
                bundle.putInt("projectId", projectId);
                bundle.putString("progressId", progressId);
                bundle.putString("progressName", progressName);
                bundle.putString("searchStartTime", searchStartTime);
                bundle.putString("searchEndTime", searchEndTime);
                progressManagerSearchFragment.setArguments(bundle);
                FragmentFactory.addFragment(progressManagerSearchFragment, this);
                break;
            case R.id.ll_projectName:
                // The first tap only constructs the popup; later taps reuse it through
                // showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.tv_clear_condition:
                // Clears the four filter fields but keeps the search text and the project. It then
                // hides this button and reloads from offset 0.
                searchEndTime = "";
                searchStartTime = "";
                progressName = "";
                progressId = "";
                tvClearCondition.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
                break;
        }
    }

    /**
     * Applies a filter chosen on the search screen. All filter fields are reset first, so a
     * condition absent from this event does not linger from the previous one.
     */
    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        searchEndTime = "";
        searchStartTime = "";
        progressName = "";
        progressId = "";
        // The time range arrives as one string with "~" between start and end, e.g. "A~B" gives
        // start A and end B. Without a "~", both stay empty.
        if (!TextUtils.isEmpty(event.getSearchTime()) && event.getSearchTime().contains("~")) {
            searchStartTime = event.getSearchTime().split("~")[0];
            searchEndTime = event.getSearchTime().split("~")[1];
        }
        progressName = event.getSearchName();
        progressId = event.getSearchId();
        // The clear button is shown when a time range or a progress id has been chosen.
        if (!searchStartTime.equals("") || !progressId.equals("")) {
            tvClearCondition.setVisibility(View.VISIBLE);
        }
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_list;
    }


    @Override
    public void onFailed(String msg) {
        // Stops both indicators. The 10 added by load-more is then taken back, e.g. 20 returns to
        // 10, so the next load-more retries the same page; a failed load at 0 stays at 0.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        if (limitStart > 0) {
            limitStart -= 10;
        }
        ToastUtil.showToast(getContext(), msg);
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
    protected void init() {
        // Registers for the filter and approval events. The matching unregister is in onDestroy,
        // so events keep arriving while the fragment exists, whether hidden or not.
        EventBus.getDefault().register(this);
        mTvTitle.setText("月进度计划");
        et_search.setHint("搜索任务名称");
        mRefresh.setLoadMore(true);
        mIvIconSet.setImageResource(R.mipmap.sm_icon_sx);
        // Requires at least one stored User row; the first row's default project becomes the
        // starting project.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        projectId = users.get(0).getDefaultProjectId();
        projectName = users.get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);
        limitStart = 0;
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new MonthProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        // A tapped row opens MonthProgressDetailFragment with that plan's id and name as its
        // "planId" and "planName" arguments.
        adapter.setOnItemClickListener(new MonthProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MonthProgressDetailFragment monthProgressDetailFragment = new MonthProgressDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("planId", mDatas.get(postion).getId());
                bundle.putString("planName", mDatas.get(postion).getPlanName());
                monthProgressDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(monthProgressDetailFragment, MonthProgressListFragment.this);
            }
        });
        // First page at offset 0, fetched only after mDatas and the adapter exist, since showList
        // appends to them.
        presenter.getList();
    }

    /**
     * Reloads the list once the search text has stopped changing for 500 ms.
     */
    class splashhandler implements Runnable {
        /**
         * If another keystroke came after the one that scheduled this run, mill has moved and
         * diffTime is below 500, so nothing happens. For example, with keys at 0 ms and 300 ms,
         * the run at 500 ms sees 200 and skips, and the run at 800 ms sees 500 and reloads.
         */
        public void run() {
            long currentTime = System.currentTimeMillis();
            long c = System.currentTimeMillis();
            long diffTime = c - mill;
            if (diffTime >= 500) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }

    }

    @Override
    protected void setCodeBack() {
        // Points MainActivity's back-press handler at this fragment, so the system back key leaves
        // it the same way as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back handler whenever the fragment becomes visible again after being
        // hidden, so back presses act on this fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init().
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only updates of type "approve" reload the list; other types are ignored.
        if ("approve".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Handles a project picked in the popup. The id must parse as an integer or
        // Integer.valueOf throws. The current filters stay, and the list reloads for the new
        // project from offset 0.
        mTvProjectNameShow.setText(content);
        projectId = Integer.valueOf(id);
        projectName = content;
        hyPopupWindow.dimiss();
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal from the popup closes it and opens the new-project form, tagged
        // with type "AddPettyCashFragment".
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment projectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            projectMessageFragment.setArguments(bundle);
            FragmentFactory.addFragment(projectMessageFragment, this);
        }
    }

    @Override
    public String getProjectId() {
        // The int project id is sent to the presenter as a string.
        return projectId + "";
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    @Override
    public String getPlanId() {
        // Supplies the progress id from the filter, empty when none is set, as the plan id of the
        // query.
        return progressId;
    }

    @Override
    public void showList(ProgressMonthListBean bean) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        List<ProgressMonthListBean.DataBean> data = bean.getData();
        // An empty page counts as no more data only past offset 0. An empty first page instead
        // leaves the empty-state panel below visible.
        if (data.size() < 1) {
            if (limitStart > 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
        }
        mDatas.addAll(data);
        adapter.notifyDataSetChanged();
        // Visibility depends on all rows loaded so far, so an empty later page does not show the
        // empty panel.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }
}
