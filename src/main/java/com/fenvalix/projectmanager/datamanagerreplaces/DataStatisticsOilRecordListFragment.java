/*
 * Shows a project's oil records page by page, under filters kept in fields: project, an optional
 * list or quota item, and a date range with its time type. Every filter change runs restart, which
 * empties the list and rewinds the offset, and then presenter.today. The presenter's reply reaches
 * dataToday, which appends the page and moves the offset on. The project and item pickers open as
 * popups when answers arrive in dataArrived and dataBack. Leaving the screen, by button or by
 * system back, first posts the current filters on EventBus.
 */
package com.fenvalix.projectmanager.datamanagerreplaces;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.adapter.RecordOilTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordOilPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordsOilContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

/**
 * 油料记录: the oil records of a project, ten at a time, for today, this week, month or year or a
 * chosen range, optionally of one list (清单) or quota (定额) item. It works as
 * DataStatisticsMaterialRecordListFragment does for materials, on the same layout.
 */
public class DataStatisticsOilRecordListFragment extends BaseFragment implements RecordsOilContract.View, PopUpItemClickedListener {

    /**
     * Step between request offsets; restart and each accepted page move the window by this many
     * records.
     */
    private static final int PAGE_SIZE = 10;

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivIconSet;
    private TextView tvListName;
    private TextView tvListNameShow;
    private ImageView ivSelectListName;
    private TextView tvProjectName;
    private TextView tvProjectNameShow;
    private RelativeLayout rlProjectName;
    private RelativeLayout rlList;
    private RadioGroup rg;
    private RadioButton rtn1;
    private RadioButton rtn2;
    private RadioButton rtn3;
    private RadioButton rtn4;
    private RadioButton rtn5;
    private TextView tvStartTime;
    private MaterialRefreshLayout refresh;
    private RecyclerView rvList;

    /**
     * Each load is a call to presenter.today; the request's filters are supplied by the overridden
     * getters near the end of the class.
     */
    private RecordOilPresenter presenter;
    private RecordOilTodayAdapter adapter;
    /**
     * Records shown so far, appended page by page and emptied by restart; the field is final and
     * changed only in place.
     */
    private final List<OilRecordsRes.BodyBean.ListsBean> mData = new ArrayList<>();
    /**
     * limitStart is the offset sent through getStartLimit; limitEnd becomes the next offset once a
     * page arrives. Every filter change resets both.
     */
    private int limitStart = 0;
    private int limitEnd = PAGE_SIZE;
    /**
     * 0 to 4 for today, week, month, year and a chosen range, in the same order as rtn1 to rtn5;
     * init uses it as an index into those buttons.
     */
    private int timeType = 0;
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Project id as text. It starts as the stored user's default project and is replaced by the
     * arguments or by the project popup.
     */
    private String mProjectId = "";
    /**
     * Empty means no list or quota item filter; it is sent through getBuildDepartId and cleared
     * whenever the project changes.
     */
    private String mQingDanId = "";
    /**
     * "1" selects list items and any other value quota items; it sets the item label, which in
     * turn picks the popup title and the empty-list toast.
     */
    private String pricingCodeState;
    private String industryTypeCodeState;
    private HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> hyPopupWindow;
    private HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qdPopupWindow;
    /**
     * Kept in a field so that init can detach it while checking a button and attach it again
     * afterwards.
     */
    private RadioGroup.OnCheckedChangeListener rangeListener;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecordOilPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_statistics_list;
    }

    @Override
    protected void initViews() {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        tvListName = (TextView) rootView.findViewById(R.id.tv_list_name);
        tvListNameShow = (TextView) rootView.findViewById(R.id.tv_list_name_show);
        ivSelectListName = (ImageView) rootView.findViewById(R.id.iv_select_list_name);
        tvProjectName = (TextView) rootView.findViewById(R.id.tv_project_name);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        rlProjectName = (RelativeLayout) rootView.findViewById(R.id.rl_projectName);
        rlList = (RelativeLayout) rootView.findViewById(R.id.rl_list);
        rg = (RadioGroup) rootView.findViewById(R.id.fragment_home_page_one_rg);
        rtn1 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn1);
        rtn2 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn2);
        rtn3 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn3);
        rtn4 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn4);
        rtn5 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn5);
        tvStartTime = (TextView) rootView.findViewById(R.id.tv_start_time);
        refresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        ivSelectListName.setOnClickListener(this);
        rlList.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        rtn5.setOnClickListener(this);
        // Pull-to-refresh starts over from offset 0. Load-more asks again with the offset left by
        // the last page, so its records are appended rather than replacing the list.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                restart();
                presenter.today();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.today();
            }
        });
        rangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the first four buttons sets a range ending today. For example, rtn2
                // takes the start from getCurrentWeek and shows "start~end", while rtn1 sets start
                // and end both to today and shows one date.
                switch (checkedId) {
                    case R.id.fragment_home_page_one_rtn1:
                        timeType = 0;
                        mEndTime = DateCalculator.getCurrentTime();
                        mStartTime = mEndTime;
                        tvStartTime.setText(mStartTime);
                        break;
                    case R.id.fragment_home_page_one_rtn2:
                        timeType = 1;
                        mStartTime = DateCalculator.getCurrentWeek();
                        mEndTime = DateCalculator.getCurrentTime();
                        tvStartTime.setText(mStartTime + "~" + mEndTime);
                        break;
                    case R.id.fragment_home_page_one_rtn3:
                        timeType = 2;
                        mStartTime = DateCalculator.getCurrentMonth();
                        mEndTime = DateCalculator.getCurrentTime();
                        tvStartTime.setText(mStartTime + "~" + mEndTime);
                        break;
                    case R.id.fragment_home_page_one_rtn4:
                        timeType = 3;
                        mStartTime = DateCalculator.getCurrentYear();
                        mEndTime = DateCalculator.getCurrentTime();
                        tvStartTime.setText(mStartTime + "~" + mEndTime);
                        break;
                    // Any other id, rtn5 included, leaves the range and the data alone; rtn5's
                    // range comes from the dialog opened in click.
                    default:
                        return;
                }
                restart();
                presenter.today();
            }
        };
        rg.setOnCheckedChangeListener(rangeListener);
    }

    /**
     * Needs at least one stored User, since the first one is read with get(0). Defaults come from
     * that user and the arguments then override them; the first page is requested only after both,
     * so it uses the final filters.
     */
    @Override
    protected void init() {
        tvTitle.setText("油料记录");
        ivIconSet.setImageResource(R.mipmap.search);
        // The stored user's default project is the starting filter.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvProjectNameShow.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        industryTypeCodeState = user.getIndustryTypeCode();
        // Load-more stays enabled; dataToday only shows a toast at the end and does not switch it
        // off.
        refresh.setLoadMore(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordOilTodayAdapter(getContext(), mData);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the header; position n shows mData[n - 1].
                if (position != 0) {
                    RecordOilDetailFragment fragment = new RecordOilDetailFragment();
                    Bundle bundle = new Bundle();
                    // The detail screen gets the record id together with the pricing and industry
                    // codes current at the time of the tap.
                    bundle.putInt("id", mData.get(position - 1).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, DataStatisticsOilRecordListFragment.this);
                }
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The arguments override the stored user's defaults.
            tvProjectNameShow.setText(arguments.getString("proName"));
            tvListNameShow.setText(arguments.getString("qingDanName"));
            pricingCodeState = arguments.getString("pricingCodeState");
            industryTypeCodeState = arguments.getString("industryTypeCodeState");
            // Missing keys fall back: the times to "", the project to the user's default, the item
            // to none. getInt gives 0, which means today, when timeType is absent.
            mStartTime = arguments.getString("startTime", "");
            mEndTime = arguments.getString("endTime", "");
            mProjectId = arguments.getString("proId", mProjectId);
            mQingDanId = arguments.getString("buildId", "");
            timeType = arguments.getInt("timeType");
            RadioButton[] buttons = {rtn1, rtn2, rtn3, rtn4, rtn5};
            // A timeType outside 0 to 4 checks no button.
            if (timeType >= 0 && timeType < buttons.length) {
                // Checking the button does not fire the listener's request here: the range from
                // the arguments stands.
                rg.setOnCheckedChangeListener(null);
                buttons[timeType].setChecked(true);
                // Attached again so that later taps on rtn1 to rtn4 recompute the range and
                // reload.
                rg.setOnCheckedChangeListener(rangeListener);
            }
            // For example, timeType 0 shows only the start date, 2 shows "start~end", and a
            // negative value shows nothing.
            tvStartTime.setText(timeType == 0 ? mStartTime : timeType < 0 ? "" : mStartTime + "~" + mEndTime);
        } else {
            // Without arguments, the range is today only, which matches timeType 0 and rtn1.
            mEndTime = DateCalculator.getCurrentTime();
            mStartTime = mEndTime;
            tvStartTime.setText(mStartTime);
        }
        restart();
        presenter.today();
        // A pricingCode of "1" selects list items (清单), any other value quota items (定额).
        tvListName.setText("1".equals(pricingCodeState) ? "选择清单项:" : "选择定额项:");
    }

    /**
     * Must run before any filtered reload. It sets the window to 0..10 and empties the list, so
     * the first reply replaces what was shown instead of being appended to it.
     */
    private void restart() {
        limitStart = 0;
        limitEnd = limitStart + PAGE_SIZE;
        mData.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setCodeBack() {
        // System back also goes through moveBack, so the filters are posted whichever way the user
        // leaves.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * The current range, time type and project go back to the screen underneath.
     */
    private void moveBack() {
        EventBus.getDefault().post(new DataUpdateBean(String.valueOf(timeType), mStartTime, mEndTime, mProjectId, tvProjectNameShow.getText().toString()));
        FragmentFactory.backFragment(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_projectName:
                presenter.selectProjectName();
                break;
            case R.id.iv_select_list_name:
                // Clears the item filter, resets the icon to select and reloads for the whole
                // project. After an item is picked, the same icon shows lginset_cancel and works
                // as the clear button.
                mQingDanId = "";
                tvListNameShow.setText("");
                ivSelectListName.setImageResource(R.mipmap.select);
                restart();
                presenter.today();
                break;
            case R.id.rl_list:
                // A project must be chosen before its items can be listed.
                if ("".equals(tvProjectNameShow.getText().toString()) || "请必须选择项目名称".equals(tvProjectNameShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    rlProjectName.setBackgroundResource(R.drawable.shape_project_background);
                    // The warning is written into the name field itself, which is why the check
                    // above also treats that text as no project.
                    tvProjectNameShow.setText("请必须选择项目名称");
                    tvProjectNameShow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    presenter.selectQingdanName();
                }
                break;
            case R.id.iv_icon_set:
                SearchFragment fragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 21);
                // mProjectId must hold a decimal integer here, or parseInt throws
                // NumberFormatException.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mStartTime);
                bundle.putString("searchEndTime", mEndTime);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("industryTypeCodeState", industryTypeCodeState);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.fragment_home_page_one_rtn5:
                // The range is asked for; data reloads only once one is confirmed.
                timeType = 4;
                // timeType is 4 from the moment of the tap; mStartTime, mEndTime and the list
                // change only in the callback below.
                new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
                    @Override
                    public void click(String time1, String time2) {
                        mStartTime = time1;
                        mEndTime = time2;
                        tvStartTime.setText(mStartTime + "~" + mEndTime);
                        restart();
                        presenter.today();
                    }
                }, 0).showPop(tvProjectName);
                break;
        }
    }

    /**
     * The project popup built in dataArrived calls this with the picked project's id, name and
     * codes. The item filter is dropped because dataBack hands mProjectId to the item popup, so an
     * item belongs to one project. The item row is relabelled from the new pricing code before the
     * reload.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        pricingCodeState = pricingCode;
        industryTypeCodeState = industryTypeCode;
        tvListName.setText("1".equals(pricingCodeState) ? "选择清单项:" : "选择定额项:");
        mProjectId = id;
        tvProjectNameShow.setText(content);
        mQingDanId = "";
        tvListNameShow.setText("");
        ivSelectListName.setImageResource(R.mipmap.select);
        restart();
        presenter.today();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // hyPopupWindow exists only after dataArrived has run, hence the null check.
        if (hyPopupWindow != null) {
            hyPopupWindow.dimiss();
        }
    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels) {
        // A new popup is built for each answer, replacing the previous reference.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModels);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName) {
        // The label was set from pricingCodeState: it contains 定额 for quota items and 清单 for list
        // items, which picks both the title and the toast below.
        String qdItemName = tvListName.getText().toString();
        if (qingdanName != null && !qingdanName.isEmpty()) {
            qdPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, new PopUpItemClickedListener() {
                @Override
                public void onUnitComing(String unit) {
                    qdPopupWindow.dimiss();
                }

                @Override
                public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
                    mQingDanId = id;
                    tvListNameShow.setText(content);
                    ivSelectListName.setImageResource(R.mipmap.lginset_cancel);
                    restart();
                    presenter.today();
                    qdPopupWindow.dimiss();
                }
            }, QingDanHolder.class, qingdanName);
            // Only the quota case sets a title here and calls init again; the list case sets no
            // title.
            if (qdItemName.contains("定额")) {
                qdPopupWindow.setTitle("请选择定额名称");
                qdPopupWindow.init();
            }
            // The popup receives the project id and today's date.
            qdPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            qdPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), qdItemName.contains("清单") ? "该项目下没有清单项" : "该项目下没有定额项");
        }
    }

    @Override
    public void dataToday(OilRecordsRes oilRecords) {
        // Past the last page: the offset stays, so later load-more calls stay past the end too.
        if (oilRecords.getBody().getTotal() != 0 && oilRecords.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            // Example: after restart the window is 0..10 and offset 0 is sent; this page moves it
            // to 10..20, so the next load-more sends 10. A total of 0 also lands here, so the
            // window still moves on with nothing added.
            limitStart = limitEnd;
            limitEnd = limitStart + PAGE_SIZE;
            if (oilRecords.getBody().getLists() != null) {
                mData.addAll(oilRecords.getBody().getLists());
                adapter.notifyDataSetChanged();
            }
        }
        // Both indicators are finished because the request may have come from pull-to-refresh,
        // from load-more or from init.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartTime() {
        return mStartTime;
    }

    @Override
    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public String getStartLimit() {
        // The offset as text; for example, "20" once two pages have arrived.
        return String.valueOf(limitStart);
    }

    @Override
    public String getApprovestatus() {
        // Returns "" when there are no arguments or no approvestatus key.
        return getArguments() == null || getArguments().getString("approvestatus") == null ? "" : getArguments().getString("approvestatus");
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onFailed(String error) {
        toastException(error);
        // The indicators also stop on failure so the user can pull again; the offset is unchanged,
        // so a retry asks for the same page.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
