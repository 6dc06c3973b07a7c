/*
 * Shows one month of a project's daily costs as a calendar grid, plus the selected day's cost
 * split into six categories. The month label in searchYear drives the screen: getSearchStartTime
 * turns it into the month's first day, and isNowMonth and choseDay are derived from that. Then the
 * presenter is asked for the month grid (getDetail) and the day breakdown (getBottomDetail), and
 * the results arrive in dataArrived and bottomDataArrived. Tapping a day cell changes choseDay and
 * reloads only the breakdown, while the month arrows recompute everything and reload both. The
 * category rows open detail fragments that receive the project id and choseDay.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostByDateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostCalendarAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostCalendarContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostCalendarPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeCostCalendarFragment extends BaseFragment implements TimeCostCalendarContract.View {

    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.rv_amount)
    MyRecyclerView rv_amount;
    @BindView(R.id.ll_year_right)
    LinearLayout ll_year_right;
    @BindView(R.id.ll_year_left)
    LinearLayout ll_year_left;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_price4)
    TextView tv_price4;
    @BindView(R.id.tv_price5)
    TextView tv_price5;
    @BindView(R.id.tv_price6)
    TextView tv_price6;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;


    /**
     * Month label in the "yyyy年MM月" pattern, shown in tv_year and moved by the arrow buttons;
     * getSearchStartTime splits it on 年 and 月, so it must keep that pattern.
     */
    private String searchYear;
    private TimeCostCalendarPresenter presenter;
    /**
     * Shared by getMonthAgo and getMonthNext; each resets it with setTime before adding a month,
     * so no state carries over between calls.
     */
    private Calendar calendar;
    /**
     * Parses and formats the month labels in searchYear and nowYear, so its pattern must match
     * theirs.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Grid cells in display order: leading placeholders with showDate "null", then the server's
     * days, then, in the current month only, trailing placeholders with showDate "".
     */
    private List<ShowListByMonthBean.BodyBean> mDatas;
    private TimeCostCalendarAdapter adapter;
    /**
     * Selected day as year-month-day text; it is exposed through getSearchDay and passed to every
     * detail fragment.
     */
    private String choseDay;
    /**
     * Today as "yyyy-MM-dd"; selecting this cell is refused, and it sizes the current month's
     * trailing padding.
     */
    private String todayTime;
    /**
     * Label of the month current at init; the right arrow stops when searchYear equals it.
     */
    private String nowYear;
    /**
     * Count of blank cells before the first day, equal to that day's weekday index (0 for Monday
     * through 6 for Sunday).
     */
    private int addDay;
    private int projectId;
    /**
     * True when the shown month is the calendar month of today; it picks the default choseDay and
     * enables trailing padding.
     */
    private boolean isNowMonth = false;

    /**
     * Keeps the presenter in a field as well, because the fragment calls getDetail and
     * getBottomDetail on it directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new TimeCostCalendarPresenter();
        return presenter;
    }

    /**
     * Registers this fragment as listener for the back, arrow and six category rows; click
     * dispatches on the view id.
     */
    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        ll_year_left.setOnClickListener(this);
        ll_year_right.setOnClickListener(this);
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        ll_parent3.setOnClickListener(this);
        ll_parent4.setOnClickListener(this);
        ll_parent5.setOnClickListener(this);
        ll_parent6.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_calendar;
    }

    /**
     * Order matters: searchYear must be set before getSearchStartTime, isNowMonth before
     * getChoseDay, and choseDay before the presenter calls at the end, since they read these
     * values through the view's getters.
     */
    @Override
    protected void init() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayTime = sdf.format(new Date());

        // Requires an arguments bundle; a bundle without "projectId" gives 0.
        projectId = getArguments().getInt("projectId");

        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        searchYear = simpleDateFormat.format(new Date());
        nowYear = searchYear;
        tv_year.setText(searchYear);
        // The first day of the shown month is split into year and month to compare with today.
        String[] s = getSearchStartTime().split("-");


        isNowMonth = getDayOfMonth(Integer.parseInt(s[0]), Integer.parseInt(s[1]));

        getChoseDay();

        mDatas = new ArrayList<>();
        // addDay is still 0 here; the real offset reaches the adapter later through setDatas in
        // dataArrived.
        adapter = new TimeCostCalendarAdapter(mDatas, getContext(), addDay, isNowMonth);
        // Seven columns, one per weekday starting with Monday, matching getWeek's 0 to 6 indices
        // so a cell's position equals addDay plus its day offset.
        rv_amount.setLayoutManager(new GridLayoutManager(getContext(), 7));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_line_bdbdbd));
        rv_amount.addItemDecoration(dividerItemDecoration);
        rv_amount.setAdapter(adapter);
        adapter.setOnItemClickListener(new TimeCostCalendarAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Placeholder cells ("" after the month's data, "null" before day one) ignore
                // taps, tapping the already chosen day does nothing, and today's cell only shows a
                // toast.
                if (!mDatas.get(postion).getShowDate().equals("") && !mDatas.get(postion).getShowDate().equals("null")) {
                    if (!choseDay.equals(mDatas.get(postion).getShowDate())) {
                        if (todayTime.equals(mDatas.get(postion).getShowDate())) {
                            ToastUtil.showToast(getContext(), "已是最大时间");
                        } else {
                            choseDay = mDatas.get(postion).getShowDate();
                            adapter.setSelect(postion);
                            // Weekday index becomes the label suffix, e.g. index 2 gives 星期三, so a
                            // day with month 04 and day 09 reads "04月09日 星期三".
                            int week = getWeek(choseDay);
                            if (week == 0) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期一");
                            } else if (week == 1) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期二");
                            } else if (week == 2) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期三");
                            } else if (week == 3) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期四");
                            } else if (week == 4) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期五");
                            } else if (week == 5) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期六");
                            } else if (week == 6) {
                                tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期日");
                            }
                            // Only the breakdown depends on choseDay, so the grid is not reloaded.
                            presenter.getBottomDetail();
                        }

                    }
                }
            }
        });

        // Initial load of both the month grid and the chosen day's breakdown.
        presenter.getDetail();
        presenter.getBottomDetail();
    }

    /**
     * Picks the default day: yesterday when the current month is shown, otherwise the first of the
     * shown month. It then writes "MM月dd日 星期X" to tv_time using the same weekday mapping as the
     * click handler.
     */
    private void getChoseDay() {
        if (isNowMonth) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String format1 = df.format(new Date());
            String[] s = format1.split("-");
            // setCalendar builds today, and getBeforeDay steps back one day; on the first of the
            // month the lenient Calendar moves to the last day of the previous month.
            Calendar calendar = setCalendar(
                    Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
            choseDay = getBeforeDay(calendar);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
            choseDay = getSearchStartTime();
        }

        int week = getWeek(choseDay);
        if (week == 0) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期一");
        } else if (week == 1) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期二");
        } else if (week == 2) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期三");
        } else if (week == 3) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期四");
        } else if (week == 4) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期五");
        } else if (week == 5) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期六");
        } else if (week == 6) {
            tv_time.setText(choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日 星期日");
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_year_left:
                // The left arrow has no lower bound. isNowMonth and choseDay are recomputed before
                // the reload so the presenter reads the new month's values.
                searchYear = getMonthAgo(searchYear);
                tv_year.setText(searchYear);
                String[] s = getSearchStartTime().split("-");
                isNowMonth = getDayOfMonth(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
                getChoseDay();
                presenter.getDetail();
                presenter.getBottomDetail();
                break;
            case R.id.ll_year_right:
                // Comparing labels keeps the user from moving past the current month.
                if (nowYear.equals(searchYear)) {
                    ToastUtil.showToast(getContext(), "已是最大时间");
                } else {
                    searchYear = getMonthNext(searchYear);
                    tv_year.setText(searchYear);
                    String[] s1 = getSearchStartTime().split("-");
                    isNowMonth = getDayOfMonth(Integer.parseInt(s1[0]), Integer.parseInt(s1[1]));
                    getChoseDay();
                    presenter.getDetail();
                    presenter.getBottomDetail();
                }
                break;
            // Main cost and measure cost open their own fragments with the project id, chosen day
            // and a "from" tag naming this fragment.
            case R.id.ll_parent1:
                TimeCostMainCostFragment timeCostMainCostFragment = new TimeCostMainCostFragment();
                Bundle bundleTime = new Bundle();
                bundleTime.putInt("projectId", projectId);
                bundleTime.putString("choseTime", choseDay);
                bundleTime.putString("from", "TimeCostCalendarFragment");
                timeCostMainCostFragment.setArguments(bundleTime);
                FragmentFactory.addFragment(timeCostMainCostFragment, this);
                break;
            case R.id.ll_parent2:
                TimeCostMeasureCostFragment timeCostMeasureCostFragment = new TimeCostMeasureCostFragment();
                Bundle bundleTime2 = new Bundle();
                bundleTime2.putInt("projectId", projectId);
                bundleTime2.putString("choseTime", choseDay);
                bundleTime2.putString("from", "TimeCostCalendarFragment");
                timeCostMeasureCostFragment.setArguments(bundleTime2);
                FragmentFactory.addFragment(timeCostMeasureCostFragment, this);
                break;
            // The last four rows all open TimeCostLastDetailFragment and differ only in type and
            // title; the amount shown in the row is passed as "mainCost", with "0.00" when the
            // text is empty.
            case R.id.ll_parent3:
                TimeCostLastDetailFragment otherCostFragment = new TimeCostLastDetailFragment();
                Bundle titleCost1;
                titleCost1 = new Bundle();
                titleCost1.putString("searchTime", choseDay);
                // Title is month and day taken from choseDay plus the category name, e.g.
                // "04月09日其他项目费".
                titleCost1.putString("title", choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日其他项目费");
                if (tv_price3.getText().toString().equals("")) {
                    titleCost1.putString("mainCost", "0.00");
                } else {
                    titleCost1.putString("mainCost", tv_price3.getText().toString());
                }
                titleCost1.putString("type", "其他项目费");
                titleCost1.putInt("projectId", projectId);
                otherCostFragment.setArguments(titleCost1);
                FragmentFactory.addFragment(otherCostFragment, this);
                break;
            case R.id.ll_parent4:
                TimeCostLastDetailFragment manageCostFragment = new TimeCostLastDetailFragment();
                Bundle titleCost2;
                titleCost2 = new Bundle();
                titleCost2.putString("searchTime", choseDay);
                titleCost2.putString("title", choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日管理费");
                if (tv_price4.getText().toString().equals("")) {
                    titleCost2.putString("mainCost", "0.00");
                } else {
                    titleCost2.putString("mainCost", tv_price4.getText().toString());
                }
                titleCost2.putString("type", "管理费");
                titleCost2.putInt("projectId", projectId);
                manageCostFragment.setArguments(titleCost2);
                FragmentFactory.addFragment(manageCostFragment, this);
                break;
            case R.id.ll_parent5:
                TimeCostLastDetailFragment ruleCostFragment = new TimeCostLastDetailFragment();
                Bundle titleCost3;
                titleCost3 = new Bundle();
                titleCost3.putString("searchTime", choseDay);
                titleCost3.putString("title", choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日规费");
                if (tv_price5.getText().toString().equals("")) {
                    titleCost3.putString("mainCost", "0.00");
                } else {
                    titleCost3.putString("mainCost", tv_price5.getText().toString());
                }
                titleCost3.putString("type", "规费");
                titleCost3.putInt("projectId", projectId);
                ruleCostFragment.setArguments(titleCost3);
                FragmentFactory.addFragment(ruleCostFragment, this);
                break;
            case R.id.ll_parent6:
                TimeCostLastDetailFragment taxCostFragment = new TimeCostLastDetailFragment();
                Bundle titleCost4;
                titleCost4 = new Bundle();
                titleCost4.putString("searchTime", choseDay);
                titleCost4.putString("title", choseDay.split("-")[1] + "月" + choseDay.split("-")[2] + "日税金");
                if (tv_price6.getText().toString().equals("")) {
                    titleCost4.putString("mainCost", "0.00");
                } else {
                    titleCost4.putString("mainCost", tv_price6.getText().toString());
                }
                titleCost4.putString("type", "税金");
                titleCost4.putInt("projectId", projectId);
                taxCostFragment.setArguments(titleCost4);
                FragmentFactory.addFragment(taxCostFragment, this);
                break;
        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * When the fragment becomes visible again, the back-press callback is registered again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back press to moveBack, which pops this fragment through
        // FragmentFactory.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view inflated by the base class.
        View ContractListFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, ContractListFragmentView);
        return ContractListFragmentView;
    }


    @Override
    public void onFailed(String msg) {

    }

    /**
     * Show and hide use the same dialog from the base class.
     */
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
     * Rebuilds the whole grid on each month load, so cells from a previous month never remain.
     */
    @Override
    public void dataArrived(ShowListByMonthBean data) {
        mDatas.clear();

        // 月初之前的空位，使第一天落在对应的星期列
        addDay = getWeek(getSearchStartTime());
        // A month whose first day is a Thursday gets getWeek 3, so three "null" cells and the
        // first day in the fourth column.
        for (int k = 0; k < addDay; k++) {
            ShowListByMonthBean.BodyBean bodyBean = new ShowListByMonthBean.BodyBean();
            bodyBean.setShowDate("null");
            mDatas.add(bodyBean);
        }

        mDatas.addAll(data.getBody());
        // In the current month the server may return fewer days than the month has, so "" cells
        // fill the rest. For a 31-day month with 20 entries, 11 blanks are added; when the body
        // already covers the month, the loop runs zero times.
        if (isNowMonth) {
            for (int i = 0; i < (getDaysOfMonth(todayTime) - data.getBody().size()); i++) {
                ShowListByMonthBean.BodyBean bodyBean = new ShowListByMonthBean.BodyBean();
                bodyBean.setShowDate("");
                bodyBean.setProjectCost("");
                mDatas.add(bodyBean);
            }
        }
        // The recomputed addDay and isNowMonth are handed over with the list, since the adapter
        // was built with addDay 0.
        adapter.setDatas(mDatas, addDay, isNowMonth);
    }

    /**
     * Fills the total and six category amounts; the click handler later reads tv_price3 to
     * tv_price6 back as the amounts passed to detail fragments.
     */
    @Override
    public void bottomDataArrived(ShowProjectCostByDateBean data) {
        ShowProjectCostByDateBean.BodyBean body = data.getBody();
        tv_all_price.setText("产生成本：" + body.getProjectCost());
        tv_price1.setText(body.getMainCost());
        tv_price2.setText(body.getMeasureCost());
        tv_price3.setText(body.getItemOtherCost());
        tv_price4.setText(body.getManageCost());
        tv_price5.setText(body.getFeesCost());
        tv_price6.setText(body.getTaxCost());
    }

    /**
     * Turns the label into the month's first day, e.g. "Y年07月" becomes "Y-07-01".
     */
    @Override
    public String getSearchStartTime() {
        String[] s = searchYear.split("年");
        String[] s1 = s[1].split("月");
        String s2 = s[0];
        String s3 = s1[0];
        String searchTime = s2 + "-" + s3 + "-01";
        return searchTime;
    }

    @Override
    public String getSearchDay() {
        return choseDay;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }


    /**
     * 获得指定月份的前一个月
     *
     * @param time
     * @return
     */
    public String getMonthAgo(String time) {
        // A label that fails to parse leaves date null, and calendar.setTime then throws a
        // NullPointerException.
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Calendar carries across the year, so month 01 becomes month 12 of the previous year.
        calendar.add(Calendar.MONTH, -1);
        String monthAgo = simpleDateFormat.format(calendar.getTime());
        return monthAgo;
    }

    /**
     * 获得指定月份的后一个月
     */
    public String getMonthNext(String time) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Month 12 likewise becomes month 01 of the following year.
        calendar.add(Calendar.MONTH, 1);
        String monthAgo = simpleDateFormat.format(calendar.getTime());
        return monthAgo;
    }


    /**
     * 获取当前日期是星期几<br>
     *
     * @param pTime 修要判断的时间
     * @return dayForWeek 返回值为：0代表星期一，1代表星期二，以此类推，6代表星期日
     */
    private int getWeek(String pTime) {
        // Remaps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) so Monday is 0 and Sunday is 6,
        // e.g. Saturday's 7 becomes 5. If parsing fails, c keeps the current time and today's
        // weekday is returned.
        int dayForWeek = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 6;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            dayForWeek = 0;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            dayForWeek = 1;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            dayForWeek = 2;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            dayForWeek = 3;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            dayForWeek = 4;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            dayForWeek = 5;
        }

        return dayForWeek;
    }

    /**
     * Starts from the current time, sets the given year and one-based month, and returns that
     * month's largest day by formatting the date and parsing the day field back.
     */
    public int getLastDayOfMonth(int year, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
        String monthStr = sdf.format(curDate);
        String[] split = monthStr.split("-");
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最大天数
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        String[] split1 = sdf.format(cal.getTime()).split("-");
        return Integer.parseInt(split1[2]);
    }

    /**
     * True only when y and m equal the current year and one-based month.
     */
    public boolean getDayOfMonth(int y, int m) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
        String monthStr = sdf.format(curDate);
        String[] split = monthStr.split("-");
        return Integer.parseInt(split[0]) == y && Integer.parseInt(split[1]) == m;
    }

    /**
     * 根据年 月 日的信息来确定一个日期
     *
     * @param year
     * @param month
     * @param date
     * @return
     */
    public static Calendar setCalendar(int year, int month, int date) {
        // The month is one-based and converted to Calendar's zero-based field; hour, minute and
        // second keep the current time's values.
        Calendar cl = Calendar.getInstance();
        cl.set(year, month - 1, date);
        return cl;
    }

    /**
     * 获取当前日期的前一天
     *
     * @param cl
     * @return
     */
    private static String getBeforeDay(Calendar cl) {
        // Changes the passed calendar in place. Month and day are joined without zero padding, so
        // a single-digit month gives text like "Y-3-5".
        int day = cl.get(Calendar.DATE);
        cl.set(Calendar.DATE, day - 1);
        int month = cl.get(Calendar.MONTH) + 1;
        return cl.get(Calendar.YEAR) + "-" + month + "-" + cl.get(Calendar.DATE);
    }

    /**
     * 获取输入月份的天数
     *
     * @param time
     * @return
     */
    public static int getDaysOfMonth(String time) {

        // Only the year and month of the text matter, e.g. any day of a leap-year February gives
        // 29; a text that fails to parse leaves date null and setTime throws.
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
