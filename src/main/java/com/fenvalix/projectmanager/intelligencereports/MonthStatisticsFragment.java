/*
 * Shows one month's attendance statistics for a chosen group as an expandable list of eight
 * categories, each of which expands to the people in it. init reads the year, month, group id and
 * group name from the fragment arguments, creates empty backing lists that it hands to the
 * adapter, then asks the presenter for the month's statistics and for the group list; getMonth and
 * getGroupId expose the current month and group through the view contract. Each statistics
 * response appends to the shared lists in one fixed category order. Every change of month or group
 * clears those lists first, so the next response does not add a second set of rows. Tapping a
 * person opens a personal statistics fragment for the same month and group.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.MyExpandableListViewAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectGroupHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.MonthStatisticsPresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.MonthStatisticsContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:月统计
 */
public class MonthStatisticsFragment extends BaseFragment implements MonthStatisticsContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.expand_lv)
    ExpandableListView expandLv;
    @BindView(R.id.ll_select_checking_team)
    LinearLayout llSelectCheckingTeam;
    @BindView(R.id.tv_checking_team_show)
    TextView tvCheckingTeamShow;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * group_list, list2 and count stay index-aligned: entry i in each describes the same category,
     * in the order initData adds them.
     */
    private MonthStatisticsPresenter presenter;
    private MyExpandableListViewAdapter adapter;
    private List<String> group_list;
    /**
     * Outer index is the category and inner index is the person, matching the groupPosition and
     * childPosition of a child click.
     */
    private List<List<MonthlyStatisticBean.HolidayListBean>> list2;
    /**
     * Totals reported by the server for each category, passed to the adapter separately from the
     * sizes of the child lists.
     */
    private List<Integer> count;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Stays null until getGroupListReponse arrives, which is why the team selector tap checks it
     * first.
     */
    private HYPopupWindow hyPopupWindow;
    private int groupId;
    /**
     * mYear and mMonth hold the month on screen, with mMonth kept in 1 to 12 by the arrow
     * handlers.
     */
    private int mYear;
    private int mMonth;
    private int oldYear;
    private int lastYear;
    private int lastMonth;
    private int nextYear;
    private int nextMonth;
    private int newYear;
    private int monthYear;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonthStatisticsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        llSelectCheckingTeam.setOnClickListener(this);
        ivArrowLeft.setOnClickListener(this);
        ivArrowRight.setOnClickListener(this);
        // The tapped person is looked up in list2 by category and position. The group name on
        // screen, groupId and the getMonth string are passed along so the personal view covers the
        // same group and month.
        expandLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PersonalStatisticsFragment fragment = new PersonalStatisticsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("userId", list2.get(groupPosition).get(childPosition).getUserId());
                bundle.putString("name", list2.get(groupPosition).get(childPosition).getUserName());
                bundle.putString("group", tvCheckingTeamShow.getText().toString());
                bundle.putInt("groupId", groupId);
                bundle.putString("date", getMonth());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, MonthStatisticsFragment.this);
                // Returning false tells the list view that the click was not handled here.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_month_statistics;
    }

    @Override
    protected void init() {
        tvTitle.setText("月统计");
        //获取
        mYear = getArguments().getInt("year");
        mMonth = getArguments().getInt("month");
        // Unlike getMonth, the label is not zero-padded, so month 3 shows as "year.3".
        tvDate.setText(mYear + "." + mMonth);
        groupId = getArguments().getInt("id");
        tvCheckingTeamShow.setText(getArguments().getString("name"));

        // Must run before the request, because the response handler appends to the lists created
        // here.
        initExpandLv();
        presenter.getMonthStatistics();
        presenter.getGroupList();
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

    /**
     * The adapter receives these list objects. Later code changes them in place and calls
     * notifyDataSetChanged instead of giving the adapter new lists.
     */
    private void initExpandLv() {
        group_list = new ArrayList<>();
        count = new ArrayList<>();
        list2 = new ArrayList<>();
        adapter = new MyExpandableListViewAdapter(getActivity(), group_list, list2);
        // A null indicator removes the default expand and collapse arrow from each group row.
        expandLv.setGroupIndicator(null);
        expandLv.setAdapter(adapter);
    }

    /**
     * Appends without clearing, so every caller must clear the three lists beforehand or each
     * category would appear twice. The labels and counts go in the order missing card, late, early
     * leave, absenteeism, overtime, leave, business trip, going out.
     */
    private void initData(MonthlyStatisticBean list) {
        group_list.add("缺卡");
        group_list.add("迟到");
        group_list.add("早退");
        group_list.add("旷工");
        group_list.add("加班");
        group_list.add("请假");
        group_list.add("出差");
        group_list.add("外出");
        count.add(list.getLackCardListCount());
        count.add(list.getLateListCount());
        count.add(list.getEarlyListCount());
        count.add(list.getAbsenteeismCount());
        count.add(list.getOverTimeListCount());
        count.add(list.getVacateListCount());
        count.add(list.getBusinessListCount());
        count.add(list.getGoOutCount());
        adapter.setActualCount(count);
        //给adapter准备资源
        initAdapterResource(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every category gets its own list, and a null or empty server list becomes an empty one.
     * list2 therefore always gains eight entries that line up with group_list.
     */
    private void initAdapterResource(MonthlyStatisticBean list) {
        List<MonthlyStatisticBean.HolidayListBean> queKa = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> chiDao = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> zaoTui = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> kuangGong = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> jiaBan = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> qingJia = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> chuChai = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> waiChu = new ArrayList<>();
        if (list.getLackCardList() == null || list.getLackCardList().size() == 0) {
            //数据请求是空
        } else {
            queKa.addAll(list.getLackCardList());
        }
        if (list.getLateList() == null || list.getLateList().size() == 0) {
            //数据请求是空
        } else {
            chiDao.addAll(list.getLateList());
        }
        if (list.getEarlyList() == null || list.getEarlyList().size() == 0) {
            //数据请求是空
        } else {
            zaoTui.addAll(list.getEarlyList());
        }
        if (list.getAbsenteeism() == null || list.getAbsenteeism().size() == 0) {
            //数据请求是空
        } else {
            kuangGong.addAll(list.getAbsenteeism());
        }
        if (list.getOverTimeList() == null || list.getOverTimeList().size() == 0) {
            //数据请求是空
        } else {
            jiaBan.addAll(list.getOverTimeList());
        }
        if (list.getVacateList() == null || list.getVacateList().size() == 0) {
            //数据请求是空
        } else {
            qingJia.addAll(list.getVacateList());
        }
        if (list.getBusinessList() == null || list.getBusinessList().size() == 0) {
            //数据请求是空
        } else {
            chuChai.addAll(list.getBusinessList());
        }
        if (list.getGoOutList() == null || list.getGoOutList().size() == 0) {
            //数据请求是空
        } else {
            waiChu.addAll(list.getGoOutList());
        }
        // This order must match the labels in initData, or a group row would expand to another
        // category's people.
        list2.add(queKa);
        list2.add(chiDao);
        list2.add(zaoTui);
        list2.add(kuangGong);
        list2.add(jiaBan);
        list2.add(qingJia);
        list2.add(chuChai);
        list2.add(waiChu);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_select_checking_team:
                // Before the group list response arrives, tapping the selector does nothing.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_arrow_left:
                //月数减1 并显示出来
                mMonth--;
                if (mMonth == 0) {
                    mYear--;
                    mMonth = 12;
                    tvDate.setText(mYear + "." + mMonth);
                } else {
                    tvDate.setText(mYear + "." + mMonth);
                }
                // Emptying and refreshing before the request removes the old month from view and
                // keeps the response from appending to stale categories.
                group_list.clear();
                list2.clear();
                count.clear();
                adapter.notifyDataSetChanged();
                //点一下调网络请求
                presenter.getMonthStatistics();
                break;
            case R.id.iv_arrow_right:
                //月数加1 并显示出来
                mMonth++;
                if (mMonth == 13) {
                    mYear++;
                    mMonth = 1;
                    tvDate.setText(mYear + "." + mMonth);
                } else {
                    tvDate.setText(mYear + "." + mMonth);
                }
                group_list.clear();
                list2.clear();
                count.clear();
                adapter.notifyDataSetChanged();
                //点一下调网络请求
                presenter.getMonthStatistics();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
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

    @Override
    public void getGroupListReponse(GroupMobileListBean list) {
        // Built from the response's list0, and each response replaces the previous popup.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), this, PopupSelectGroupHolder.class, list.getList0());
    }

    @Override
    public void getMonthStatisticsReponse(MonthlyStatisticBean list) {
        initData(list);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getMonth() {
        // Pads single-digit months, so month 3 becomes the year, then 年, then 03, then 月, while
        // month 11 stays 11.
        int IntYear = mYear;
        int initMonth = mMonth;
        String yearMonth;
        if (initMonth < 10) {
            yearMonth = IntYear + "年" + "0" + initMonth + "月";
        } else {
            yearMonth = IntYear + "年" + initMonth + "月";
        }
        return yearMonth;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        //设置选择状态
        tvCheckingTeamShow.setText(content);
        // The selected id is parsed as an int, and a non-numeric id throws NumberFormatException
        // before the lists are cleared.
        groupId = Integer.parseInt(id);
        // Same clear and refresh as the month arrows, so the new group's data replaces the old
        // group's rows.
        group_list.clear();
        count.clear();
        list2.clear();
        adapter.notifyDataSetChanged();
        //网络请求
        presenter.getMonthStatistics();
        //状态复置
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only closes the popup; the group and the statistics stay unchanged.
        hyPopupWindow.dimiss();
    }
}
