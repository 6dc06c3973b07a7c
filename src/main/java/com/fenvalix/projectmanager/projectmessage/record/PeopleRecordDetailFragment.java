/*
 * Shows one worker's sign-in records for a single month as a pull-to-refresh list, with a header
 * for the worker's name, the month's attendance count and the project. The opening arguments give
 * the worker id, the month text and monthNumber, which is the offset in months from the current
 * month. init builds the list, then calls getTimesMonth, which writes the month into tv_month and
 * asks the presenter to load. The presenter reads its query back through getStartLimit,
 * getSearchStartTime, getSearchEndTime and getWorkerId, so tv_month and limitStart are the state
 * every request depends on. Results come back through dataArrived, which appends them to mDatas,
 * the list the adapter shows.
 */
package com.fenvalix.projectmanager.projectmessage.record;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.record.adapter.PeopleRecordDetailAdapter;
import com.fenvalix.projectmanager.projectmessage.record.presenter.PeopleRecordDetailContract;
import com.fenvalix.projectmanager.projectmessage.record.presenter.PeopleRecordDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PeopleRecordDetailFragment extends BaseFragment implements PeopleRecordDetailContract.View{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_month_left)
    LinearLayout ll_month_left;
    @BindView(R.id.ll_month_right)
    LinearLayout ll_month_right;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_project)
    TextView tv_project;
    private PeopleRecordDetailPresenter presenter;
    /**
     * Page number sent as the start limit. It starts at 1 and each load-more adds one, while a
     * refresh or a month change sets it back to 1.
     */
    private int limitStart;
    /**
     * Backing list shared with the adapter. It is cleared before a refresh or a month change, and
     * dataArrived appends each page to it.
     */
    private List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> mDatas;
    private SimpleDateFormat monthFormat;
    private PeopleRecordDetailAdapter adapter;
    private String searchMonth;
    private String workId;
    /**
     * Offset from the current month: 0 is this month and -2 is two months back. The arrows never
     * move it above 0, because the right arrow is hidden at 0.
     */
    private int monthNumber = 0 ;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new PeopleRecordDetailPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ll_month_left.setOnClickListener(this);
        ll_month_right.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Going back to page 1 and emptying the list before reloading keeps the new first
                // page from stacking onto the old rows.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page; dataArrived appends it below the rows already shown.
                limitStart = limitStart+1;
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
        return R.layout.fragment_people_record_detail;
    }

    @Override
    protected void init() {
        tvTitle.setText("个人考勤记录详情");
        refresh.setLoadMore(true);
        // Arguments are optional. Without them workId and searchMonth stay null and monthNumber
        // stays 0.
        if(getArguments()!=null){
            workId = getArguments().getString("workId");
            searchMonth =getArguments().getString("time");
            monthNumber = getArguments().getInt("monthNumber");
        }
        monthFormat = new SimpleDateFormat("yyyy-MM");
        // getTimesMonth at the end of init soon overwrites this text with the month derived from
        // monthNumber.
        tv_month.setText(searchMonth);
        // The right arrow moves toward later months, so hiding it at offset 0 keeps navigation out
        // of future months.
        if(monthNumber ==0){
            ll_month_right.setVisibility(View.GONE);
        }else{
            ll_month_right.setVisibility(View.VISIBLE);
        }
        // limitStart and mDatas must be ready before getTimesMonth starts the first load, since
        // the presenter reads the page and dataArrived appends to the list.
        limitStart = 1;
        mDatas = new ArrayList<>();
        adapter = new PeopleRecordDetailAdapter(mDatas,getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        getTimesMonth(monthNumber);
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

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_month_left:
                // Moving one month back clears the rows and restarts at page 1. Going from offset
                // 0 to -1 makes the right arrow visible again.
                limitStart = 1;
                mDatas.clear();
                monthNumber--;
                if(monthNumber ==0){
                    ll_month_right.setVisibility(View.GONE);
                }else{
                    ll_month_right.setVisibility(View.VISIBLE);
                }
                getTimesMonth(monthNumber);
                break;
            case R.id.ll_month_right:
                limitStart = 1;
                mDatas.clear();
                // Moving one month forward; once the offset reaches 0, the right arrow is hidden
                // again.
                monthNumber++;
                if(monthNumber ==0){
                    ll_month_right.setVisibility(View.GONE);
                }else{
                    ll_month_right.setVisibility(View.VISIBLE);
                }
                getTimesMonth(monthNumber);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Whenever the fragment becomes visible again, the activity's back handler is set back to this
     * screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
            setCodeBack();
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
     * Fills the header from the response and appends the page of records. An empty page after page
     * 1 shows a "no more data" toast, and an empty list overall shows the no-data view.
     */
    @Override
    public void dataArrived(WorkSignInfoBean data) {
        tv_name.setText("姓名："+data.getData().getName());
        tv_day.setText("本月出勤天数："+data.getData().getTotalByMonth());
        tv_project.setText(data.getData().getProjectName());
        List<WorkSignInfoBean.DataBeanX.PagerBean.DataBean> dataList = data.getData().getPager().getData();
        if(dataList.size()<1&&limitStart>1){
            ToastUtil.showToast(getContext(),"无更多数据");
        }
        mDatas.addAll(dataList);
        if (mDatas.size() < 1) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            adapter.setData(mDatas);
        }
        // Both finish calls run so the indicator stops whether the load came from pull-down or
        // from load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getStartLimit() {
        return limitStart+"";
    }

    /**
     * First day of the shown month: the "yyyy-MM" text with "-01" appended.
     */
    @Override
    public String getSearchStartTime() {
        return tv_month.getText().toString()+"-01";
    }

    /**
     * Splits the "yyyy-MM" month text into year and month numbers for getLastDayOfMonth.
     */
    @Override
    public String getSearchEndTime() {
        String[] split = tv_month.getText().toString().split("-");
        return getLastDayOfMonth(Integer.parseInt(split[0]),Integer.parseInt(split[1]));
    }

    @Override
    public String getWorkerId() {
        return workId;
    }

    /**
     * Both indicators are stopped so the list can be pulled again after a failed load.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /**
     * Turns the offset into a month. Calendar adds monthNumber months to now, so -1 in month 5
     * gives month 4 of the same year. The month is formatted as yyyy-MM, shown in tv_month, and
     * then loaded.
     */
    @SuppressLint("WrongConstant")
    public void getTimesMonth(int monthNumber) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH,monthNumber);
        String  format = monthFormat.format(cal.getTime());
        tv_month.setText(format);
        presenter.getList();
    }

    /**
     * Returns the query end date as yyyy-MM-dd. For the current month it is the day before today:
     * day 15 gives day 14, day 7 gives "-06" with the zero pad, and on day 1 Math.max holds it at
     * "-01". For any other month it is that month's last day, such as 28 for month 2 of a non-leap
     * year or 30 for month 4.
     */
    public String getLastDayOfMonth(int year, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String[] split = sdf.format(curDate).split("-");
        String s ;
        if(Integer.parseInt(split[0])==year&&Integer.parseInt(split[1])==month){
            int day = Integer.parseInt(split[2]);
            if(day<=10){
                s = split[0]+"-"+split[1]+"-0"+Math.max(day-1,1);

            }else{
                s = split[0]+"-"+split[1]+"-"+(day-1);
            }
        }else{
            // Calendar starts at now; the year and the zero-based month (month - 1) are set before
            // the month's length is read.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, maxDay);
            s = sdf.format(cal.getTime());
        }
        return s;
    }
}
