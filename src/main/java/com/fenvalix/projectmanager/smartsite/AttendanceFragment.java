/*
 * Shows a project's monthly attendance as a seven-column calendar grid, with five category totals
 * for one chosen day. The month-count request runs first. dataSignCountByMonth rebuilds the grid
 * from its answer and then asks for the day totals, which dataArrived writes into the five
 * count/total label pairs. searchYear, a "yyyy年MM月" label, is the one source of the month:
 * getSearchStartTime parses it back into the first day of that month for the presenter, and the
 * month dialog's click callback rewrites it. Tapping a grid day changes choseDay and refetches the
 * day totals. Each of the five category rows opens AttendanceListFragment for its type code, the
 * chosen day and the project.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.AttendanceCalendarAdapter;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceContract;
import com.fenvalix.projectmanager.smartsite.presenter.AttendancePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttendanceFragment extends BaseFragment implements AttendanceContract.View, NewTimeDialog.sureClick {
    @BindView(R.id.rv_amount)
    MyRecyclerView rv_amount;
    @BindView(R.id.tv_dg)
    TextView mTvDg;
    @BindView(R.id.tv_sg)
    TextView mTvSg;
    @BindView(R.id.tv_jl)
    TextView mTvJl;
    @BindView(R.id.tv_js)
    TextView mTvJs;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.tv_dg1)
    TextView mTvDg1;
    @BindView(R.id.tv_sg1)
    TextView mTvSg1;
    @BindView(R.id.tv_jl1)
    TextView mTvJl1;
    @BindView(R.id.tv_js1)
    TextView mTvJs1;
    @BindView(R.id.tv_zy1)
    TextView mTvZy1;
    @BindView(R.id.ll_chose_month)
    LinearLayout ll_chose_month;
    @BindView(R.id.iv_back)
    ImageView iv_back;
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
    @BindView(R.id.tv_title)
    TextView tv_title;
    private AttendanceCalendarAdapter adapter;
    private List<SignCountByMonthBean.BodyBean> mDatas;
    private View view;
    /**
     * Number of blank cells placed before day 1: the weekday index of the month's first day, with
     * Sunday as 0.
     */
    private int addDay;
    /**
     * Also shown as the title, and parsed back into a date by getSearchStartTime, so its
     * year/年/month/月 shape must be kept.
     */
    private String searchYear;
    private String todayTime;
    private int limitStart;
    private AttendancePresenter presenter;
    private NewTimeDialog newTimeDialog;
    private int projectId;
    /**
     * True when the shown month is the device's current month; this decides the default chosen day
     * and whether trailing cells are added.
     */
    private boolean isNowMonth = false;

    private String type;
    /**
     * yyyy-MM-dd day whose totals are shown and passed on to the list screens.
     */
    private String choseDay;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AttendancePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_chose_month.setOnClickListener(this);
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        ll_parent3.setOnClickListener(this);
        ll_parent4.setOnClickListener(this);
        ll_parent5.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attendance;
    }

    @Override
    protected void init() {
        // Read with the key "project", while the list screens opened below receive it under
        // "projectId".
        projectId = getArguments().getInt("project");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayTime = sdf.format(date);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月");
        searchYear = sdf1.format(date);
        tv_title.setText(searchYear);
        isNowMonth = true;
        limitStart = 0;
        getArguments();
        // Runs after isNowMonth is set to true, so choseDay starts as today.
        getChoseDay();
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 2);
        mDatas = new ArrayList();
        // addDay is still 0 at this point; the real offset and month flag reach the adapter later
        // through setDatas.
        adapter = new AttendanceCalendarAdapter(mDatas, getContext(), addDay, isNowMonth);
        // Seven columns, one per weekday, starting with Sunday to match getWeek.
        rv_amount.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rv_amount.setAdapter(adapter);
        adapter.setOnItemClickListener(new AttendanceCalendarAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Leading padding cells carry "null" and trailing filler cells carry "", so taps
                // on them are ignored.
                if (!mDatas.get(postion).getShowDate().equals("") && !mDatas.get(postion).getShowDate().equals("null")) {
                    // Tapping the day already chosen sends no new request.
                    if (!choseDay.equals(mDatas.get(postion).getShowDate())) {
                        choseDay = mDatas.get(postion).getShowDate();
                        adapter.setSelect(postion);
                        presenter.getSignRecordByDay();
                    }
                }
            }
        });
        presenter.getSignCountByMonth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    public void dataArrived(SignRecordByDayBean data) {
        // Each category shows its signed count and, in the second label, "/" plus its total; for
        // example 3 signed out of 8 gives "3" and "/8".
        mTvDg.setText(data.getBody().getSignCount().getRecordCount() + "");
        mTvDg1.setText("/" + data.getBody().getTotalCount().getRecordCount());
        mTvSg.setText(data.getBody().getSignCount().getSgCount() + "");
        mTvSg1.setText("/" + data.getBody().getTotalCount().getSgCount());
        mTvJl.setText(data.getBody().getSignCount().getJlCount() + "");
        mTvJl1.setText("/" + data.getBody().getTotalCount().getJlCount());
        mTvJs.setText(data.getBody().getSignCount().getJsCount() + "");
        mTvJs1.setText("/" + data.getBody().getTotalCount().getJsCount());
        mTvZy.setText(data.getBody().getSignCount().getZyCount() + "");
        mTvZy1.setText("/" + data.getBody().getTotalCount().getZyCount());
    }

    @Override
    public void dataSignCountByMonth(SignCountByMonthBean data) {
        mDatas.clear();
        // For example, when the first day of the month is a Wednesday, DAY_OF_WEEK is 4, getWeek
        // gives 3, and three "null" cells come before day 1.
        addDay = getWeek(getSearchStartTime());
        for (int x = 0; x < addDay; x++) {
            SignCountByMonthBean.BodyBean bodyBean = new SignCountByMonthBean.BodyBean();
            bodyBean.setShowDate("null");
            bodyBean.setRecordCount("");
            mDatas.add(bodyBean);
        }
        mDatas.addAll(data.getBody());
        // Only the current month is filled up to its full length: days in the month minus returned
        // entries, so a 31-day month with 12 entries gets 19 "" cells; if the entries already
        // reach the month's length the loop adds nothing.
        if (isNowMonth) {
            for (int i = 0; i < getDaysOfMonth(todayTime) - data.getBody().size(); i++) {
                SignCountByMonthBean.BodyBean bodyBean = new SignCountByMonthBean.BodyBean();
                bodyBean.setShowDate("");
                bodyBean.setRecordCount("");
                mDatas.add(bodyBean);
            }
        }
        adapter.setDatas(mDatas, addDay, isNowMonth);
        // The day totals are fetched only after the grid is rebuilt, using whatever choseDay is
        // now.
        presenter.getSignRecordByDay();
    }

    @Override
    public String getSearchStartTime() {
        String[] split = searchYear.split("年");
        // Splitting "Y年03月" on 年 gives Y and "03月"; cutting at 月 then gives "Y-03-01". The month
        // keeps whatever digits searchYear holds.
        return split[0] + "-" + split[1].split("月")[0] + "-01";
    }

    @Override
    public String getSearchDay() {
        return choseDay;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_chose_month:
                newTimeDialog.showPop(tv_title);
                break;
            // The five rows open the same list screen and differ only in the type code (DG, SG,
            // JL, JS, ZY), in the same order as the five count labels.
            case R.id.ll_parent1:
                AttendanceListFragment attendanceListFragment = new AttendanceListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "DG");
                bundle.putString("searchTime", choseDay);
                bundle.putInt("projectId", projectId);
                attendanceListFragment.setArguments(bundle);
                FragmentFactory.addFragment(attendanceListFragment, AttendanceFragment.this);
                break;
            case R.id.ll_parent2:
                AttendanceListFragment attendanceListFragment1 = new AttendanceListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "SG");
                bundle1.putString("searchTime", choseDay);
                bundle1.putInt("projectId", projectId);
                attendanceListFragment1.setArguments(bundle1);
                FragmentFactory.addFragment(attendanceListFragment1, AttendanceFragment.this);
                break;
            case R.id.ll_parent3:
                AttendanceListFragment attendanceListFragment2 = new AttendanceListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "JL");
                bundle2.putString("searchTime", choseDay);
                bundle2.putInt("projectId", projectId);
                attendanceListFragment2.setArguments(bundle2);
                FragmentFactory.addFragment(attendanceListFragment2, AttendanceFragment.this);
                break;
            case R.id.ll_parent4:
                AttendanceListFragment attendanceListFragment3 = new AttendanceListFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "JS");
                bundle3.putString("searchTime", choseDay);
                bundle3.putInt("projectId", projectId);
                attendanceListFragment3.setArguments(bundle3);
                FragmentFactory.addFragment(attendanceListFragment3, AttendanceFragment.this);
                break;
            case R.id.ll_parent5:
                AttendanceListFragment attendanceListFragment4 = new AttendanceListFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("type", "ZY");
                bundle4.putString("searchTime", choseDay);
                bundle4.putInt("projectId", projectId);
                attendanceListFragment4.setArguments(bundle4);
                FragmentFactory.addFragment(attendanceListFragment4, AttendanceFragment.this);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 返回事件
     */
    private void moveBack() {
        FragmentFactory.backFragment(AttendanceFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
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
     * Maps DAY_OF_WEEK 1 to 7 (Sunday to Saturday) onto 0 to 6. If pTime does not parse, the
     * Calendar keeps the current time, so today's weekday is returned.
     */
    private int getWeek(String pTime) {
        int Week = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week = 0;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week = 1;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week = 2;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week = 3;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week = 4;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week = 5;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week = 6;
        }
        return Week;
    }

    /**
     * Returns the length of the month that contains the given yyyy-MM-dd day, for example 29 for
     * February of a leap year; time must parse in that form.
     */
    public static int getDaysOfMonth(String time) {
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


    @Override
    public void click(String time1, String time2) {
        // Only time1 is read; it must hold at least year and month as its first two dash-separated
        // parts.
        String[] split = time1.split("-");
        searchYear = split[0] + "年" + split[1] + "月";
        tv_title.setText(searchYear);
        // The parts are compared as integers, so "03" and 3 count as the same month.
        isNowMonth = getDayOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        // Must run after isNowMonth is updated, because it picks choseDay from that flag.
        getChoseDay();
        presenter.getSignCountByMonth();
    }

    public boolean getDayOfMonth(int year, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String[] split = sdf.format(curDate).split("-");
        // True only when both the year and the month equal those of the device clock right now.
        return Integer.parseInt(split[0]) == year && Integer.parseInt(split[1]) == month;
    }

    private void getChoseDay() {
        // Current month: the chosen day is today. Any other month: its first day, as built by
        // getSearchStartTime.
        if (isNowMonth) {
            choseDay = todayTime;
        } else {
            choseDay = getSearchStartTime();
        }
    }
}
