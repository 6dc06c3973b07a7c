/*
 * Shows a paged, searchable list of overall progress plans for one project and reloads it whenever
 * the project, the task-name text, the date range or an approval update changes. The fragment is
 * the view for TotalProgressPresenter: each reload resets limitStart to 0, clears mDatas and
 * notifies the adapter, then calls presenter.getList(). The presenter reads its query back through
 * getProjectId, getStartLimit, getSearchName and the two time getters. Results arrive in showList,
 * which appends, or in onFailed. Date ranges come over EventBus, registered in init and
 * unregistered in onDestroy.
 */
package com.fenvalix.projectmanager.progress.total;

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
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.progress.ProgressManagerSearchFragment;
import com.fenvalix.projectmanager.progress.total.adapter.TotalProgressListAdapter;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressListContract;
import com.fenvalix.projectmanager.progress.total.presenter.TotalProgressPresenter;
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

public class TotalProgressListFragment extends BaseFragment implements TotalProgressListContract.View , PopUpItemClickedListener {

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
    @BindView(R.id.tv_projectName)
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
    private TotalProgressPresenter presenter;
    /**
     * Created on the first project-name tap and reused afterwards; onItemClicked and onUnitComing
     * call dimiss on it, so they rely on it having been created by then.
     */
    private HYPopupWindow hyPopupWindow;
    private String projectName;
    /**
     * Starts as the stored user's default project and is replaced by the popup selection;
     * getProjectId hands it to the presenter as a decimal string.
     */
    private int projectId;
    /**
     * Offset of the next page. It moves in steps of 10, returns to 0 on every fresh load, and
     * onFailed steps it back by 10 so a failed load-more is retried at the same offset.
     */
    private int limitStart;
    private TotalProgressListAdapter adapter;
    /**
     * Shared with the adapter, which is built on this same instance; it is only cleared and
     * appended to, so notifyDataSetChanged is enough to redraw.
     */
    private List<ProgressTotaListBean.DataBeanX.DataBean> mDatas;
    /**
     * An empty string means no name filter; the presenter gets it through getSearchName.
     */
    private String searchName = "";
    /**
     * Time of the latest text change, compared by splashhandler to hold back a reload while the
     * user is still typing.
     */
    private long mill;
    /**
     * Both bounds stay empty unless an ApproveConditionEvent carries a range; the clear-condition
     * button empties them again.
     */
    private String searchStartTime = "";
    private String searchEndTime = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TotalProgressPresenter();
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Null or empty text becomes the empty string, so the presenter never receives
                // null.
                if (TextUtils.isEmpty(charSequence)) {
                    searchName = "";
                } else {
                    searchName = charSequence.toString();
                }
                // Each change records its time and schedules a check 500 ms later. Typing at t=0
                // and t=300 schedules checks at t=500 and t=800; the first sees 500-300=200 ms and
                // does nothing, the second sees 500 ms and reloads once.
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
                // Pull-to-refresh restarts at offset 0 and empties the list first, because
                // showList only appends.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page of 10 at the new offset.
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
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mTvTitle.setText("总进度计划");
        et_search.setHint("搜索任务名称");
        mRefresh.setLoadMore(true);
        mIvIconSet.setImageResource(R.mipmap.sm_icon_sx);
        //保存默认的项目数据
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);
        limitStart = 0;
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        // The adapter receives mDatas itself, so later clear and addAll calls followed by
        // notifyDataSetChanged update the rows.
        adapter = new TotalProgressListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new TotalProgressListAdapter.TotalProgressViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                TotalProgressDetailFragment totalProgressDetailFragment = new TotalProgressDetailFragment();
                Bundle bundle = new Bundle();
                // The position indexes mDatas directly, giving the detail screen the clicked row's
                // plan id and name.
                bundle.putInt("planId", mDatas.get(postion).getId());
                bundle.putString("planName", mDatas.get(postion).getPlanName());
                totalProgressDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(totalProgressDetailFragment, TotalProgressListFragment.this);
            }
        });
        // First load at offset 0 with the default project and no filters.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // The keyboard closes before any click is handled, including ids that fall through to
        // default.
        KeyBoardUtils.closeKeybord(et_search, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                ProgressManagerSearchFragment progressManagerSearchFragment = new ProgressManagerSearchFragment();
                Bundle bundle2 = new Bundle();
                // The current range is passed along; the chosen range comes back as an
                // ApproveConditionEvent.
                bundle2.putString("from", "TotalProgress");
                bundle2.putString("searchStartTime", searchStartTime);
                bundle2.putString("searchEndTime", searchEndTime);
                progressManagerSearchFragment.setArguments(bundle2);
                FragmentFactory.addFragment(progressManagerSearchFragment, this);
                break;
            case R.id.ll_projectName://工程名称
                // Only later taps call showPopWindow1; the first one just builds the popup.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);

                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.tv_clear_condition:
                searchEndTime = "";
                searchStartTime = "";
                tvClearCondition.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        searchEndTime = "";
        searchStartTime = "";
        // Only a value containing a tilde is read as a range: for "start~end" the first part
        // becomes searchStartTime, the second searchEndTime, and the clear button appears. Any
        // other value leaves both empty, removing the date filter; the list reloads in every case.
        if (!TextUtils.isEmpty(event.getSearchTime()) && event.getSearchTime().contains("~")) {
            searchStartTime = event.getSearchTime().split("~")[0];
            searchEndTime = event.getSearchTime().split("~")[1];
            tvClearCondition.setVisibility(View.VISIBLE);
        }
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Sends the back press to moveBack; onHiddenChanged calls this again each time the
        // fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(TotalProgressListFragment.this);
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
        // Unregistering here matches the register call in init, so events stop reaching a
        // destroyed fragment.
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


    // Reloads the list only if no further text change happened during the delay
    class splashhandler implements Runnable {

        @Override
        public void run() {
            System.currentTimeMillis();
            // Reload only if no later keystroke has updated mill, i.e. at least 500 ms have passed
            // since the last change.
            if (System.currentTimeMillis() - mill >= 500) {
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // Only a load-more raised limitStart, so only then is it lowered; a failed first page
        // stays at 0.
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
        // Concatenation with "" turns the int into the string form the contract asks for.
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
    public void showList(ProgressTotaListBean bean) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        ProgressTotaListBean.DataBeanX data = bean.getData();
        if (data != null) {
            // An empty page at an offset above 0 means paging reached the end, so a toast says
            // there is no more data; an empty first page instead shows the no-data layout below.
            if (data.getData().size() < 1 && limitStart > 0) {
                ToastUtil.showToast(getContext(), "无更多数据");
            }
            // New rows are appended after the ones already loaded, which is why every fresh load
            // clears mDatas first.
            mDatas.addAll(data.getData());
        }
        adapter.notifyDataSetChanged();
        // The empty-state layout follows the whole list, not the last page, so an empty load-more
        // leaves earlier rows visible.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        mTvProjectNameShow.setText(content);
        // The selected id arrives as text and is parsed to int; getProjectId turns it back into a
        // string for the next request.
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
        // Only the "refresh" signal is handled: it closes the popup and opens the new project
        // message screen on top of this fragment.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment newAddProjectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "AddPettyCashFragment");
            newAddProjectMessageFragment.setArguments(bundle1);
            FragmentFactory.addFragment(newAddProjectMessageFragment, this);
        }

    }

}
