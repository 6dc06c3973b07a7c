/*
 * Shows a paged list of weekly progress plans for one project, driven by a presenter that reads
 * its query (project id, start offset, search text, time range, plan id) back through this view's
 * getters and returns results to showList or onFailed. Every full reload sets the offset to 0,
 * clears the shared mDatas list and notifies the adapter before calling getList. Load-more only
 * advances the offset by 10, so results are appended. Filters arrive as an EventBus event, the
 * project comes from a popup picker, and typed search text is debounced by 500 ms. init registers
 * with EventBus and creates mDatas and the adapter, so every callback that touches them depends on
 * init having run; onDestroy unregisters.
 */
package com.fenvalix.projectmanager.progress.week;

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
import com.fenvalix.projectmanager.progress.week.adapter.WeekProgressListAdapter;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressListContract;
import com.fenvalix.projectmanager.progress.week.presenter.WeekProgressPresenter;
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

public class WeekProgressListFragment extends BaseFragment implements WeekProgressListContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView mTvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView mIvSelectProjectName;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    private int projectId;
    private String projectName;
    private WeekProgressPresenter presenter;
    /**
     * Offset of the next page sent to the presenter; it moves in steps of 10, goes back to 0 on
     * every full reload, and onFailed steps it back so a failed load-more can be retried at the
     * same offset.
     */
    private int limitStart;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and appended in place
     * rather than replaced.
     */
    private List<ProgressMonthListBean.DataBean> mDatas;
    private WeekProgressListAdapter adapter;
    private HYPopupWindow hyPopupWindow;

    /**
     * Empty strings mean no filter; the getters below hand these values to the presenter
     * unchanged.
     */
    private String searchName = "";
    private String progressName = "";
    private String searchStartTime = "";
    private String searchEndTime = "";
    /**
     * Plan id filter taken from the latest ApproveConditionEvent and returned by getPlanId.
     */
    private String progressId = "";
    /**
     * Time of the latest keystroke, which splashhandler compares against to tell whether a newer
     * change superseded its own.
     */
    private long lastChangeMillis;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WeekProgressPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty also accepts null, so the search term becomes an empty string
                // rather than null.
                if (TextUtils.isEmpty(s)) {
                    searchName = "";
                } else {
                    searchName = s.toString();
                }
                // Each keystroke posts its own check 500 ms later, and only the check posted after
                // the last keystroke finds 500 ms elapsed; e.g. typing at 0 and 300 ms gives
                // checks at 500 ms (200 elapsed, skipped) and 800 ms (500 elapsed, reloads).
                lastChangeMillis = System.currentTimeMillis();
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
                // Pull-to-refresh restarts from the first page, emptying the list first because
                // showList appends and would otherwise duplicate rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Requests the next page of 10; showList appends its rows, and onFailed undoes
                // this step if the request fails.
                limitStart += 10;
                presenter.getList();
            }
        });
    }

    // Reloads the list only if no further text change happened within the delay
    class splashhandler implements Runnable {
        public void run() {
            System.currentTimeMillis();
            if (System.currentTimeMillis() - lastChangeMillis >= 500) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mTvTitle.setText("周进度计划");
        et_search.setHint("搜索任务名称");
        mRefresh.setLoadMore(true);
        mIvIconSet.setImageResource(R.mipmap.sm_icon_sx);
        // The default project id and name come from the first stored user record; get(0) throws if
        // the user table is empty.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);
        limitStart = 0;
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        adapter = new WeekProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        // The tapped position indexes mDatas directly, which works because the adapter was built
        // on that same list.
        adapter.setOnItemClickListener(new WeekProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                WeekProgressDetailFragment fragment = new WeekProgressDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("planId", mDatas.get(postion).getId());
                bundle.putString("planName", mDatas.get(postion).getPlanName());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, WeekProgressListFragment.this);
            }
        });
        // First load uses offset 0, the default project and no filters.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // Hides the keyboard on every click, whichever view was tapped.
        KeyBoardUtils.closeKeybord(et_search,getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Sends the current project and filter values, tagged with the caller name, as
                // arguments for the search screen.
                ProgressManagerSearchFragment fragment = new ProgressManagerSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "WeekProgress");
                bundle.putInt("projectId", projectId);
                bundle.putString("progressId", progressId);
                bundle.putString("progressName", progressName);
                bundle.putString("searchStartTime", searchStartTime);
                bundle.putString("searchEndTime", searchEndTime);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, WeekProgressListFragment.this);
                break;
            case R.id.ll_projectName:
                // The popup is built on the first tap and reused through showPopWindow1
                // afterwards; its selections reach onItemClicked because this fragment is passed
                // as the listener.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.tv_clear_condition:
                // Clears the time range and plan filters but keeps the typed search text and the
                // selected project, then reloads from the first page.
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

    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        // Resets the filters first, so an event with no valid time range leaves no earlier range
        // behind.
        searchEndTime = "";
        searchStartTime = "";
        progressName = "";
        progressId = "";
        // The time is split on '~' into start and end, e.g. "A~B" gives start A and end B; a value
        // without '~' leaves both empty.
        if (!TextUtils.isEmpty(event.getSearchTime()) && event.getSearchTime().contains("~")) {
            searchStartTime = event.getSearchTime().split("~")[0];
            searchEndTime = event.getSearchTime().split("~")[1];
        }
        progressName = event.getSearchName();
        progressId = event.getSearchId();
        // The clear button is shown when a start time or plan id is set; only the clear handler
        // hides it again.
        if (!searchStartTime.equals("") || !progressId.equals("")) {
            tvClearCondition.setVisibility(View.VISIBLE);
        }
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to this fragment; onHiddenChanged installs it again
        // each time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(WeekProgressListFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only updates of type "approve" reload the list; the constant-first equals also tolerates
        // a null type.
        if ("approve".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Ends both spinners, whichever one started the request, and undoes a load-more step; e.g.
        // a failed load-more at offset 20 leaves limitStart at 10, so the next load-more asks for
        // 20 again.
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
    public String getProjectId() {
        // Converts the int project id to text by concatenating it with an empty string.
        return "" + projectId;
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
        return progressId;
    }

    @Override
    public void showList(ProgressMonthListBean bean) {
        // An empty page past the first shows a "no more data" toast; an empty first page instead
        // ends up showing the no-data view.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        List<ProgressMonthListBean.DataBean> data = bean.getData();
        if (data.size() < 1) {
            if (limitStart > 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
        }
        mDatas.addAll(data);
        adapter.notifyDataSetChanged();
        // The no-data view depends on the total accumulated rows, not just this page.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Picking a project switches the query's project id, parsed from the id string (a
        // non-numeric id throws), and reloads from the first page with the loading dialog enabled.
        mTvProjectNameShow.setText(content);
        projectId = Integer.valueOf(id);
        projectName = content;
        hyPopupWindow.dimiss();
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String unit) {
        // When the popup sends "refresh", it is closed and the add-project-message screen is
        // opened instead of selecting a project.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, WeekProgressListFragment.this);
        }
    }
}
