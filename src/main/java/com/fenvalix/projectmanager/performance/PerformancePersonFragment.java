/*
 * Shows one person's performance for a month: a calendar labelled with each day's score, a monthly
 * average, and a grid of section scores for one selected day. init resolves uid and pid, builds
 * the grid and asks the presenter for month data. onPersonPerformanceArrived fills the calendar
 * map, picks the day matching initYear/initMonth/initDay and wires the calendar listeners. Paging
 * the calendar rewrites month and requests data again, so each page goes back through
 * onPersonPerformanceArrived. clickedDay, s and sectionScores are shared between these callbacks,
 * and tapping a grid item opens the detail fragment for clickedDay.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.SectionScoreItemsHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.performance.mvp.PerformancePersonContract;
import com.fenvalix.projectmanager.performance.mvp.PerformancePersonPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GridItemDecoration;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.calendar.bean.DateBean;
import com.fenvalix.projectmanager.view.calendar.listener.OnPagerChangeListener;
import com.fenvalix.projectmanager.view.calendar.listener.OnSingleChooseListener;
import com.fenvalix.projectmanager.view.calendar.utils.CalendarUtil;
import com.fenvalix.projectmanager.view.calendar.weiget.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import www.hy.com.User;

public class PerformancePersonFragment extends BaseFragment implements PerformancePersonContract.View,
        OnRecyclerViewItemClickListener {

    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.calendar)
    CalendarView calendar;

    @BindView(R.id.tv_average_score)
    TextView tv_average_score;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_personal_score)
    RecyclerView rv_personal_score;
    /**
     * uid and pid start from the stored user and are overridden by fragment arguments; both stay
     * null if neither source supplies them.
     */
    private String uid;
    private String pid;
    private String from;
    private PerformancePersonPresenter personPresenter;
    private List<PersonPerformanceBean.DataBean.SBean.SectionScoreListBean> sectionScores;
    private BaseRecyclerAdapter mRecyclerAdapter;
    /**
     * Month in yyyy-MM form, such as "2017-09", returned by getMonth; it is set in init and again
     * on every calendar page change.
     */
    private String month;
    /**
     * Daily entries of the last arrived month; the single-choose listener searches this list by
     * day string.
     */
    private List<PersonPerformanceBean.DataBean.SBean> s;
    /**
     * Calendar labels keyed by day in yyyy.M.d form, e.g. "2017.9.9" mapped to the day's score
     * followed by 分.
     */
    private HashMap<String, String> map;
    private int[] cDate = CalendarUtil.getCurrentDate();
    /**
     * initYear and initMonth follow the calendar page, but initDay keeps the day from cDate, so
     * after paging the preselected day is that same day number in the new month.
     */
    private int initYear;
    private int initMonth;
    private int initDay;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat noDaySDF = new SimpleDateFormat("yyyy-M");
    /**
     * zeroSDF matches the data's day strings and dotSDF the calendar's year.month.day form;
     * converting between them adds or drops leading zeros.
     */
    private SimpleDateFormat zeroSDF = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dotSDF = new SimpleDateFormat("yyyy.M.d");
    /**
     * Day in yyyy-MM-dd form whose sections fill the grid; it is passed to the detail fragment on
     * item click and starts as today.
     */
    private String clickedDay;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as a typed reference so init and the pager listener can call getMonthData.
        return personPresenter = new PerformancePersonPresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        iv_arrow_right.setOnClickListener(this);
        iv_arrow_left.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_arrow_left:
                calendar.lastMonth();
                break;
            case R.id.iv_arrow_right:
                calendar.nextMonth();
                break;
        }
    }

    @Override
    protected void init() {
        tv_title.setText("个人绩效");
        Bundle arguments = getArguments();
        initYear = cDate[0];
        initMonth = cDate[1];
        initDay = cDate[2];

        // Today in the same yyyy-MM-dd form as the data, used until a day with data is selected.
        clickedDay = zeroSDF.format(System.currentTimeMillis());

        tv_year.setText(initYear + "年" + initMonth + "月");

        // 初始化用户信息
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            Integer currentProjectId = user.getDefaultProjectId();
            Integer userId = user.getUserId();
            uid = String.valueOf(userId);
            pid = String.valueOf(currentProjectId);
        }
        // Arguments win over the stored user; a missing key falls back to the user's value.
        if (arguments != null) {
            uid = arguments.getString("uid", uid);
            pid = arguments.getString("pid", pid);
            from = arguments.getString("from", "");
        }
        // This list instance is handed to the adapter below and is only cleared and refilled
        // afterwards, never reassigned.
        sectionScores = new ArrayList<>();
        Date date = new Date();
        month = sdf.format(date);

        //RecyclerView初始化
        mRecyclerAdapter = new BaseRecyclerAdapter<PersonPerformanceBean.DataBean.SBean.SectionScoreListBean>(
                getActivity(), sectionScores, R.layout.item_section_score,
                SectionScoreItemsHolder.class, this);

        // Three-column grid; the decoration is built with the same column count.
        rv_personal_score.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_personal_score.addItemDecoration(new GridItemDecoration(3, 50, true));
        rv_personal_score.setHasFixedSize(true);
        rv_personal_score.setAdapter(mRecyclerAdapter);
        // Requests the current month; the result comes back through onPersonPerformanceArrived.
        personPresenter.getMonthData();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same path as the back arrow.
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
    public void onFailed(String msg) {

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
    public String getPid() {
        return pid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getMonth() {
        return month;
    }

    @Override
    public void onPersonPerformanceArrived(PersonPerformanceBean bean) {
        PersonPerformanceBean.DataBean data = bean.getData();
        if (data != null) {
            String avgScore = data.getAvgScore();
            // A null average shows the label with no score, while clearViews writes 0 instead.
            tv_average_score.setText(avgScore == null ? "月平均绩效：" : "月平均绩效：" + avgScore + "分");
            s = data.getS();
            // 循环数据，把每天的分数放进map，供日历显示
            boolean isTodayDataExist = false;
            // The map is rebuilt on each arrival, so labels from the previous page are not carried
            // over.
            map = new HashMap<>();
            if (s != null && s.size() > 0) {
                for (int i = 0; i < s.size(); i++) {

                    PersonPerformanceBean.DataBean.SBean sBean = s.get(i);
                    String day = sBean.getDay();// 2017-09-09
                    Date date = null;
                    try {
                        // Converts e.g. "2017-09-09" to the key "2017.9.9"; if parsing fails the
                        // raw day string stays the key and date stays null, so that entry is never
                        // preselected.
                        date = zeroSDF.parse(day);
                        day = dotSDF.format(date);// 2017.9.9
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String todayScore = sBean.getTodayScore();// 当天平均绩效
                    map.put(day, todayScore + "分");

                    if (date != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int yearInt = cal.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, hence the +1 before comparing with
                        // initMonth.
                        int monthInt = cal.get(Calendar.MONTH) + 1;
                        int dayInt = cal.get(Calendar.DAY_OF_MONTH);


                        // 判断当前指向是否在定位的当天，如果是的话，就更新下面的信息，否则就不更新
                        if (initYear == yearInt && initMonth == monthInt && initDay == dayInt) {
                            isTodayDataExist = true;
                            clickedDay = sBean.getDay();
                            updateRecyclerView(sBean.getSectionScoreList());
                        }
                    }
                }
                // A month with data but no entry for the target day keeps its average and only
                // empties the section grid.
                if (!isTodayDataExist) {
                    updateRecyclerView(null);
                }

            } else {
                /**
                 * 数据为空，什么都不显示，置空
                 */
                noData();
            }

            // The calendar is reinitialised on every arrival with the new map and preselects
            // initYear.initMonth.initDay, e.g. "2017.10.15" after paging to October with initDay
            // 15.
            calendar.setSpecifyMap(map).setInitDate(initYear + "." + initMonth)
                    .setSingleDate(initYear + "." + initMonth + "." + initDay)
                    .init();

            // Both listeners are registered again on every arrival of data.
            calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
                @Override
                public void onPagerChanged(int[] date) {
                    initYear = date[0];
                    initMonth = date[1];
                    tv_year.setText(date[0] + "年" + date[1] + "月");
                    // Pads single-digit months so month keeps the yyyy-MM form, e.g. 2017 and 9
                    // give "2017-09".
                    if (date[1] < 10) {
                        month = date[0] + "-" + "0" + date[1];
                    } else {
                        month = date[0] + "-" + date[1];
                    }
                    personPresenter.getMonthData();// 获取当前月份的数据，更新map
                }
            });

            calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
                @Override
                public void onSingleChoose(View view, DateBean date) {
                    // Builds the dotSDF form from getSolar, then reformats it to yyyy-MM-dd, e.g.
                    // "2017.9.9" becomes "2017-09-09", to compare with each entry's day.
                    String originDate = date.getSolar()[0] + "." + date.getSolar()[1] + "." + date.getSolar()[2];
                    boolean found = false;// 当前局部变量，标记所选日期是否有数据
                    try {

                        Date dotDate = dotSDF.parse(originDate);
                        String destiDateStr = zeroSDF.format(dotDate);

                        if (s != null && s.size() > 0) {
                            for (int j = 0; j < s.size(); j++) {
                                PersonPerformanceBean.DataBean.SBean sBean = s.get(j);
                                if (destiDateStr.equals(sBean.getDay())) {// 找到这天的数据
                                    found = true;
                                    clickedDay = destiDateStr;
                                    updateRecyclerView(sBean.getSectionScoreList());
                                    break;
                                }
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Also reached when parsing fails, since found then stays false.
                    if (!found) {// 如果没找到，清空列表
                        updateRecyclerView(null);
                    }

                }
            });


        } else {
            /**
             * 数据为空，什么都不显示，置空
             */
            noData();
        }
    }

    /**
     * 提示暂无数据，并清空显示
     */
    private void noData() {
        // Used both when data is null and when the month has no daily entries.
        ToastUtil.showToast(getActivity(), "暂无数据");
        clearViews();
    }

    /**
     * 数据为空，什么都不显示，置空
     */
    private void clearViews() {
        tv_average_score.setText("月平均绩效：0分");
        updateRecyclerView(null);
    }

    private void updateRecyclerView(List<PersonPerformanceBean.DataBean.SBean.SectionScoreListBean> scores) {
        // Null or empty scores hide the grid; either way the shared list is changed in place
        // before the adapter is notified.
        if (scores != null && scores.size() > 0) {
            rv_personal_score.setVisibility(View.VISIBLE);
            sectionScores.clear();
            sectionScores.addAll(scores);
        } else {
            rv_personal_score.setVisibility(View.GONE);
            sectionScores.clear();
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast relies on each grid item being a SectionScoreListBean from sectionScores.
        PersonPerformanceBean.DataBean.SBean.SectionScoreListBean bean = (PersonPerformanceBean.DataBean.SBean.SectionScoreListBean) data;
        PersonalDetailPerformanceFragment fragment = new PersonalDetailPerformanceFragment();
        Bundle bundle = new Bundle();
        // clickedDay is the day last preselected or chosen, in yyyy-MM-dd form.
        bundle.putString("day", clickedDay);
        bundle.putString("sid", bean.getId());
        bundle.putString("name", bean.getName());
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

}
