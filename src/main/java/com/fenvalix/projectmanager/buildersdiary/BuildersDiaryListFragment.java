/*
 * Shows a paged list of construction diary entries for one project and lets the user filter it by
 * project, date range and search text, open an entry's details or add a new entry. Every filter
 * change follows the same steps: it resets limitStart to 0, clears mDatas and calls
 * presenter.getBuildersDiaryList. The view exposes the current project id, offset, dates and
 * search text through the contract's getters. dataListArrived appends each returned page to
 * mDatas, which the adapter shares, and moves the offset on by 10. The fragment registers with
 * EventBus in init and unregisters in onDestroy, and reloads when an "ok" update event arrives.
 */
package com.fenvalix.projectmanager.buildersdiary;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDiaryListAdapter;
import com.fenvalix.projectmanager.buildersdiary.presenter.BuildersDiaryListContract;
import com.fenvalix.projectmanager.buildersdiary.presenter.BuildersDiaryListPresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 施工日志  日志列表
 */

public class BuildersDiaryListFragment extends BaseFragment implements BuildersDiaryListContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout llProjectName;
    @BindView(R.id.tv_all_date)
    TextView tvAllDate;
    @BindView(R.id.ll_all_date)
    LinearLayout llAllDate;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    /**
     * Project choices for the selection popup; dataArrived replaces the whole list.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    /**
     * Project whose entries are listed and whose id a new entry receives; it starts from the
     * stored user's default project.
     */
    private int mProjectId;
    private HYPopupWindow hyPopupWindow;
    private NewTimeDialog newTimeDialog;
    private BuildersDiaryListPresenter presenter;
    /**
     * Offset of the next page to request, sent as text by getStartLimit; it is 0 for a fresh load
     * and grows by 10 per received page.
     */
    private int limitStart;
    /**
     * The same list instance the adapter draws from, so it is only cleared or appended to and
     * never reassigned after init.
     */
    private List<AddBuilderDiaryActionListBean.BodyBean.ListBean> mDatas;
    private BuildersDiaryListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    /**
     * Tells moveBack where to return; it stays null when no arguments were passed.
     */
    private String fromFragment;
    /**
     * Stays null until the search box first changes, then holds its text or an empty string.
     */
    private String mSearchName;
    /**
     * Time of the latest search keystroke, checked by splashhandler.
     */
    private long mill;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BuildersDiaryListPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_builders_diary_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("施工日志");
        projectNameDatas = new ArrayList<>();
        // Takes the first stored user, so at least one user row must exist; an empty list throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvProjectName.setText(user.getDefaultProjectName());
        mProjectId = user.getDefaultProjectId();

        Bundle arguments = getArguments();
        if (arguments != null) {
            fromFragment = arguments.getString("fromFragment", "");
        }
        // Enables pull-up paging, which triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        presenter.getFuctionFlag();
        presenter.getBuildersDiaryList();
        mDatas = new ArrayList<>();
        limitStart = 0;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BuildersDiaryListAdapter(mDatas, getActivity());
        rv.setAdapter(adapter);

        // Called with the tapped row's position, which indexes mDatas directly because the adapter
        // renders that list.
        adapter.setOnItemClickListener(new BuildersDiaryListAdapter.BuildersDiaryListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                BuildersDiaryDetailsFragment buildersDiaryDetailsFragment = new BuildersDiaryDetailsFragment();
                bundle.putInt("id", mDatas.get(postion).getId());
                buildersDiaryDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(buildersDiaryDetailsFragment, BuildersDiaryListFragment.this);
            }


        });


        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                // A compare result of 1 is taken to mean the start is after the end; the range is
                // rejected and the list is left unchanged.
                if (TimeUtil.compare_date(time1, time2) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    llTime.setVisibility(View.VISIBLE);
                    tvAllDate.setVisibility(View.GONE);
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvStartTime.setText(time1);
                    tvEndTime.setText(time2);
                    // A new date range invalidates the pages already loaded, so paging restarts
                    // from offset 0.
                    limitStart = 0;
                    mDatas.clear();
                    presenter.getBuildersDiaryList();
                }

            }
        }, 0);
    }


    @Override
    protected void setListeners() {
        ivDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llProjectName.setOnClickListener(this);
        llAllDate.setOnClickListener(this);
        llTime.setOnClickListener(this);
        fab.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                mDatas.clear();
                // Notifies the adapter before the request so the emptied list is drawn at once and
                // old rows disappear during the reload.
                adapter.notifyDataSetChanged();
                presenter.getBuildersDiaryList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Keeps mDatas and requests the page at the current limitStart, which
                // dataListArrived appends.
                presenter.getBuildersDiaryList();

            }
        });
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // Each keystroke stamps the time and schedules its own check two seconds later.
                // Typing at t=0 and t=1500 ms gives checks at 2000 (elapsed 500, skipped) and 3500
                // (elapsed 2000, reloads), so only the last keystroke's check fires.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void setCodeBack() {
        // Re-registered from onHiddenChanged, so the activity's back press goes to moveBack
        // whenever this fragment is shown.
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
            case R.id.iv_date:
                // The close icon clears the date range. The end-time getters then return empty
                // strings, and paging restarts without the date filter.
                tvAllDate.setText("日期筛选");
                tvStartTime.setText("");
                tvEndTime.setText("");
                llTime.setVisibility(View.GONE);
                tvAllDate.setVisibility(View.VISIBLE);
                ivDate.setImageResource(R.mipmap.sp_icon_more);
                tvAllDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                limitStart = 0;
                mDatas.clear();
                presenter.getBuildersDiaryList();
                break;

            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_project_name:
                // The first tap only builds a popup without a list. Later taps show the existing
                // one. dataArrived replaces it with a popup built from the fetched projects.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, PopupSelectProjectNameHolder.class);

                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.ll_all_date:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.fab:
                AddBuildersDiaryFragment fragment = new AddBuildersDiaryFragment();
                Bundle bundle = new Bundle();
                // The new-entry screen receives the project currently shown, which may differ from
                // the stored default after a selection.
                bundle.putString("projectName", tvProjectName.getText().toString());
                bundle.putInt("projectId", mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An "ok" event reloads from offset 0. The configuration event refreshes the project popup
        // only if one has been built.
        if ("ok".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getBuildersDiaryList();
        } else if ("GeneralConfigurationFragment".equals(event.getType())) {
            if (hyPopupWindow != null) {
                hyPopupWindow.refreshData();
            }
        }

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Shows the add button if any function in the first data group has the add name. A
            // missing group or null field lands in the empty catch and leaves the button as it
            // was.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }

    }

    private void moveBack() {
        // Decides where back leads. Two origins open or post a specific screen and then remove
        // this fragment; any other value, including null, pops back normally.
        if ("notDataManagerFragment".equals(fromFragment)) {
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if ("WorkBenchFragment".equals(fromFragment)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Ends both the pull-down and pull-up animations, since either one may have started the
        // failed request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataListArrived(AddBuilderDiaryActionListBean bean) {
        // Stops paging once the offset has reached the total. With a total of 25, pages at offsets
        // 0, 10 and 20 raise limitStart to 30; the next load sees 25 <= 30 and shows "no more".
        // The limitStart > 0 check means a first load is never treated as exhausted.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list and shows the no-data layout. Otherwise the page is
            // appended and the offset advances by a fixed 10, whatever the page size.
            if (bean.getBody().getTotal() != 0) {
                limitStart += 10;

                mDatas.addAll(bean.getBody().getList());
                adapter.notifyDataSetChanged();
                ll_no_data.setVisibility(View.GONE);

            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ll_no_data.setVisibility(View.VISIBLE);
            }

            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }


    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // Sent as a string holding the decimal offset, for example "20".
        return limitStart + "";
    }

    @Override
    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 2:
                tvProjectName.setText(content);
                // Only type 2 selections change the project; the id must parse as an integer or
                // parseInt throws. The popup is dismissed for every type, so it must already
                // exist.
                mProjectId = Integer.parseInt(id);
                limitStart = 0;
                mDatas.clear();
                presenter.getBuildersDiaryList();
                break;
        }
        hyPopupWindow.dimiss();

    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" unit closes the popup and opens the new-project screen, tagged with
        // this fragment's name.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "BuildersDiaryListFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getSearchName() {
        // May return null before any text has been typed.
        return mSearchName;
    }

    /**
     * Reloads the list once the search text has stayed unchanged for two seconds.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long millis = System.currentTimeMillis();
            // Reloads only if no newer keystroke has reset mill in the last 2000 ms; checks from
            // earlier keystrokes do nothing.
            if (System.currentTimeMillis() - mill >= 2000) {
                limitStart = 0;
                mDatas.clear();
                presenter.getBuildersDiaryList();
            }
        }

    }
}
