/*
 * Shows a one-day attendance summary for a single group, lets the user change the day and the
 * group, and opens a monthly statistics screen for a chosen group. init sets today's date, saves
 * the default colours and backgrounds of the count views, and asks the presenter for the group
 * list and the day's statistics; the presenter reads the day back through getSearchTime. The
 * group-list response builds the picker popup, and the statistics response fills the header from
 * the selected group (or the first one) and fills the group list below it. groupId and homeBean
 * are shared: picking a group redraws from the cached homeBean, while picking a day requests
 * statistics again and keeps the group.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectGroupHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.MonthStatisticsHomePresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.MonthStatisticsHomeContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

public class IntelligenceReportsFragment extends BaseFragment implements NewTimeDialog.sureClick, MonthStatisticsHomeContract.View, PopUpItemClickedListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_select_checking_team)
    LinearLayout llSelectCheckingTeam;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.tv_month_statistics)
    TextView tvMonthStatistics;
    @BindView(R.id.iv_icon_circle)
    ImageView ivIconCircle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_number_show)
    TextView tvNumberShow;
    @BindView(R.id.tv_absenteeism)
    TextView tvAbsenteeism;
    @BindView(R.id.tv_late)
    TextView tvLate;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.rv_checking)
    RecyclerView rvChecking;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_vacate)
    TextView tvVacate;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_holiday)
    TextView tvHoliday;
    private NewTimeDialog newTimeDialog;
    /**
     * Day being shown, dash-separated; its first two parts are parsed as year and month when a
     * monthly screen is opened, and the presenter reads it through getSearchTime.
     */
    private String date;
    private MonthStatisticsHomePresenter presenter;
    /**
     * Id of the group in the header, as a string; it stays null until a statistics response or a
     * popup pick sets it, and the month shortcut refuses to open while it is null.
     */
    private String groupId;
    /**
     * Last statistics response, kept so that a popup pick can redraw the header and row clicks can
     * look up names and ids without a new request.
     */
    private MonthStatisticHomeBean homeBean;
    private HYPopupWindow hyPopupWindow;
    /**
     * Layout text colours of the five count views, in the order absenteeism, late, leave early,
     * vacate, business; initHomeData restores these before greying zero counts.
     */
    private ColorStateList[] countColors;
    /**
     * Layout backgrounds of the vacate and business views, restored in the same way as
     * countColors.
     */
    private Drawable[] countBackgrounds;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonthStatisticsHomePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvMonthStatistics.setOnClickListener(this);
        llSelectDate.setOnClickListener(this);
        llSelectCheckingTeam.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_intelligence_reports;
    }

    @Override
    protected void init() {
        tvTitle.setText("考勤报表");
        tvDateShow.setText(DateCalculator.getCurrentTimeOther() + DateCalculator.getWeek(DateCalculator.getCurrentTime()));
        date = DateCalculator.getCurrentTime();
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
        // Captured before the presenter calls below, so the arrays hold the layout's own colours
        // and backgrounds rather than a grey value that initHomeData has already applied.
        countColors = new ColorStateList[]{tvAbsenteeism.getTextColors(), tvLate.getTextColors(),
                tvLeaveEarly.getTextColors(), tvVacate.getTextColors(), tvBusiness.getTextColors()};
        countBackgrounds = new Drawable[]{tvVacate.getBackground(), tvBusiness.getBackground()};
        // The list is requested up front so the popup is ready on the first tap; if it is still
        // missing at tap time, click requests it again instead of showing anything.
        presenter.getGroupList();
        presenter.getHomeStatistics();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回监听
                moveBack();
                break;
            case R.id.ll_select_date:
                if (newTimeDialog != null) {
                    newTimeDialog.showPop(getView());
                }
                break;
            // Opens the monthly screen for the group in the header, passing name, numeric id, year
            // and month as arguments.
            case R.id.tv_month_statistics:
                //点击月统计
                MonthStatisticsFragment fragment = new MonthStatisticsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", tvGroupName.getText().toString());
                // groupId is null until a group has been selected, for example when the statistics
                // list came back empty, so a toast is shown and no screen opens.
                if (groupId == null) {
                    ToastUtil.showToast(getContext(), "未设置考勤组");
                    break;
                }
                bundle.putInt("id", Integer.parseInt(groupId));
                // For a date whose parts are Y, MM and DD, year is parseInt of the first part and
                // month is parseInt of the second, so a month part of "05" becomes 5.
                bundle.putInt("year", Integer.parseInt(date.split("-")[0]));
                bundle.putInt("month", Integer.parseInt(date.split("-")[1]));
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, IntelligenceReportsFragment.this);
                break;
            case R.id.ll_select_checking_team:
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                } else {
                    presenter.getGroupList();
                }
                break;
        }
    }


    /**
     * Sends the hardware back press through MainActivity to the same moveBack that the header back
     * button uses.
     */
    @Override
    protected void setCodeBack() {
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


    /**
     * Date-dialog callback; only time1 is used and it must have three dash-separated parts, which
     * are shown joined by slashes with the weekday. The statistics request that follows keeps
     * groupId, so the response selects the same group for the new day.
     */
    @Override
    public void click(String time1, String time2) {
        String[] all = time1.split("-");
        date = time1;
        tvDateShow.setText(all[0] + "/" + all[1] + "/" + all[2] +
                DateCalculator.getWeek(time1));
        presenter.getHomeStatistics();
    }

    @Override
    public void onFailed(String msg) {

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

    /**
     * The presenter calls this to learn which day to load, so date must be set before any
     * getHomeStatistics call.
     */
    @Override
    public String getSearchTime() {
        return date;
    }

    /**
     * Creates a new popup each time the list arrives, one PopupSelectGroupHolder row per list0
     * entry; a selection comes back through onItemClicked.
     */
    @Override
    public void getGroupListReponse(final GroupMobileListBean list) {
        hyPopupWindow = new HYPopupWindow<GroupMobileListBean.List0Bean>(getActivity(), this, PopupSelectGroupHolder.class, list.getList0());
    }

    @Override
    public void getHomeStatisticsReponse(MonthStatisticHomeBean list) {
        // Cached for onItemClicked and for the row clicks set up below.
        homeBean = list;
        //先判断是否有传groupId
        if (!TextUtils.isEmpty(groupId)) {
            for (MonthStatisticHomeBean.List0Bean b : homeBean.getList0()) {
                if (groupId.equals(String.valueOf(b.getId()))) {
                    initHomeData(b);
                    break;
                }
            }
        } else if (!homeBean.getList0().isEmpty()) {
            initHomeData(homeBean.getList0().get(0));
        }

        // Vertical scrolling is turned off for this list. A new layout manager and a new adapter
        // are installed on every response.
        rvChecking.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        });
        MonthStatisticsAdapter adapter = new MonthStatisticsAdapter(getContext(), list.getList0());
        rvChecking.setAdapter(adapter);
        // The position is looked up in homeBean when the row is clicked, and year and month come
        // from the date current at that moment.
        adapter.setOnItemClickListener(new MonthStatisticsAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //点击月统计
                MonthStatisticsFragment fragment = new MonthStatisticsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", homeBean.getList0().get(postion).getName());
                bundle.putInt("id", homeBean.getList0().get(postion).getId());
                bundle.putInt("year", Integer.parseInt(date.split("-")[0]));
                bundle.putInt("month", Integer.parseInt(date.split("-")[1]));
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, IntelligenceReportsFragment.this);

            }
        });
    }

    /**
     * Fills the header from one group and makes it the selected one. Colours and backgrounds are
     * reset first, then each zero count is greyed: a group with late = 0 greys tvLate, and
     * switching to a group with late = 3 restores countColors[1]. Without the reset, grey would
     * carry over to the next group.
     */
    private void initHomeData(MonthStatisticHomeBean.List0Bean bean) {
        tvGroupName.setText(bean.getName());
        groupId = String.valueOf(bean.getId());
        // Shown as present over total, for example 8/10.
        tvNumberShow.setText(bean.getActualMan() + "/" + bean.getUserNumber());
        tvAbsenteeism.setTextColor(countColors[0]);
        tvLate.setTextColor(countColors[1]);
        tvLeaveEarly.setTextColor(countColors[2]);
        tvVacate.setTextColor(countColors[3]);
        tvBusiness.setTextColor(countColors[4]);
        tvVacate.setBackground(countBackgrounds[0]);
        tvBusiness.setBackground(countBackgrounds[1]);
        if (bean.getAbsenteeism() == 0) {
            tvAbsenteeism.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
        }
        tvAbsenteeism.setText(String.valueOf(bean.getAbsenteeism()));
        if (bean.getLate() == 0) {
            tvLate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
        }
        tvLate.setText(String.valueOf(bean.getLate()));
        if (bean.getEarly() == 0) {
            tvLeaveEarly.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
        }
        tvLeaveEarly.setText(String.valueOf(bean.getEarly()));
        if (bean.getVacate() == 0) {
            tvVacate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
            tvVacate.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.stoken_6_b2));
        }
        // The vacate and business views also get a grey outline drawable when their count is zero.
        tvVacate.setText("请假 : " + bean.getVacate() + "次");
        if (bean.getBusiness() == 0) {
            tvBusiness.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
            tvBusiness.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.stoken_6_b2));
        }
        tvBusiness.setText("出差 : " + bean.getBusiness() + "次");
    }

    /**
     * Popup selection; only id is used. groupId is set even when homeBean is still null, so the
     * next statistics response selects this group.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        groupId = id;
        if (homeBean != null) {
            for (MonthStatisticHomeBean.List0Bean bean : homeBean.getList0()) {
                if (groupId.equals(String.valueOf(bean.getId()))) {
                    initHomeData(bean);
                    break;
                }
            }
        }
        hyPopupWindow.dimiss();
    }

    /**
     * Closes the popup without changing the selection.
     */
    @Override
    public void onUnitComing(String unit) {
        hyPopupWindow.dimiss();
    }

}
