/*
 * Lists a month's sign-in records for the workers of a set of projects, paged through
 * pull-to-refresh, and opens the per-worker detail screen when a row is tapped. init reads the
 * project argument, shows the current month, registers on EventBus, and loads through
 * getTimesMonth. The presenter reads its query back through getProjects, getStartLimit and start
 * and end dates taken from tv_month. The filter icon opens a worker chooser, and a WorkUpdateBean
 * event of type "WorkerMsgFragment" replaces projects and reloads. Paging here moves a row offset
 * in steps of ten, not a page number as in the detail screen.
 */
package com.fenvalix.projectmanager.projectmessage.record;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.record.adapter.PeopleRecordListAdapter;
import com.fenvalix.projectmanager.projectmessage.record.presenter.PeopleRecordListContract;
import com.fenvalix.projectmanager.projectmessage.record.presenter.PeopleRecordListPresenter;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeopleRecordListFragment extends BaseFragment implements PeopleRecordListContract.View{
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
    private PeopleRecordListPresenter presenter;
    /**
     * Row offset sent as the start limit. It is 0 for the first load, goes up by 10 for each
     * load-more and back down by 10 when such a load fails.
     */
    private int limitStart;
    private List<WorkSignListBean.DataBean> mDatas;
    private SimpleDateFormat monthFormat;
    private PeopleRecordListAdapter adapter;
    private String searchMonth;
    /**
     * project keeps the value from the arguments, while projects is the filter that queries use
     * and that the chooser event replaces.
     */
    private String project  ="";
    private String projects  ="";
    /**
     * Offset from the current month. It is passed to the detail screen along with the month text,
     * so that screen opens on the same month.
     */
    private int monthNumber = 0 ;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new PeopleRecordListPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ll_month_left.setOnClickListener(this);
        ll_month_right.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Starting again from offset 0 and dropping the old rows lets the reloaded first
                // page replace them rather than stack below.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Next offset, stepping 0, 10, 20 and so on.
                limitStart = limitStart+10;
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
        return R.layout.fragment_people_record_list;
    }

    @Override
    protected void init() {
        // The fragment registers here and unregisters in onDestroy, so events reach it only while
        // it exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("考勤记录");
        ivIconSet.setImageResource(R.mipmap.sm_icon_sx);
        refresh.setLoadMore(true);
        limitStart = 0;
        monthFormat = new SimpleDateFormat("yyyy-MM");
        // The current month is the default. getTimesMonth later writes the same value, because
        // monthNumber starts at 0.
        searchMonth = monthFormat.format(new Date());
        tv_month.setText(searchMonth);
        if(getArguments()!=null){
            project = getArguments().getString("project");
            // projects starts equal to the argument until the chooser event replaces it.
            projects = project;
        }
        mDatas = new ArrayList<>();
        adapter = new PeopleRecordListAdapter(mDatas,getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PeopleRecordListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                PeopleRecordDetailFragment workerDetailsFragment = new PeopleRecordDetailFragment();
                bundle.putString("workId",mDatas.get(postion).getWorkerId());
                bundle.putString("time",tv_month.getText().toString());
                bundle.putInt("monthNumber",monthNumber);
                workerDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(workerDetailsFragment, PeopleRecordListFragment.this);
            }
        });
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
            case R.id.iv_icon_set:
                // Opens the worker chooser with the current projects filter and a titleTag naming
                // this screen.
                NewChoseWorkerFragment choseWorkerFragment = new NewChoseWorkerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projects",projects);
                bundle.putString("titleTag","PeopleRecordListFragment");
                choseWorkerFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseWorkerFragment,this);
                break;
            case R.id.ll_month_left:
                // Changing month starts again from offset 0 with an empty list. At offset 0 the
                // right arrow is hidden, so no later month can be picked.
                limitStart = 0;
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
                limitStart = 0;
                mDatas.clear();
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
     * When the screen is shown again, for example after returning from the detail or the chooser,
     * the back handler is set back to this screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
            setCodeBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events of type "WorkerMsgFragment" apply. Their title becomes the new projects filter,
     * and the list reloads from offset 0.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if(event.getType().equals("WorkerMsgFragment")){
            projects = event.getTitle();
            limitStart = 0;
            mDatas.clear();
            presenter.getList();
        }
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
     * Appends the returned rows. An empty page at an offset above 0 shows a "no more data" toast,
     * and an empty list overall shows the no-data view.
     */
    @Override
    public void dataArrived(WorkSignListBean data) {
        List<WorkSignListBean.DataBean> dataList = data.getData();
        if(dataList.size()<1&&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
        }
        mDatas.addAll(dataList);
        if (mDatas.size() < 1) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        adapter.setData(mDatas);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getProjects() {
        return projects;
    }

    /**
     * First day of the shown month, built as the "yyyy-MM" text plus "-01".
     */
    @Override
    public String getSearchStartTime() {
        return tv_month.getText().toString()+"-01";
    }

    /**
     * The year and month parsed from the "yyyy-MM" text are passed to getLastDayOfMonth.
     */
    @Override
    public String getSearchEndTime() {
        String[] split = tv_month.getText().toString().split("-");
        return getLastDayOfMonth(Integer.parseInt(split[0]),Integer.parseInt(split[1]));
    }

    @Override
    public String getStartLimit() {
        return limitStart+"";
    }

    /**
     * A failed load-more gives back its 10 rows of offset, so the next attempt asks for the same
     * rows: a failure at 20 returns the offset to 10. At 0 the offset stays put.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        if(limitStart>0){
            limitStart = limitStart-10;
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /**
     * Adds monthNumber months to now, shows the result as yyyy-MM and loads that month; an offset
     * of -1 in month 1 gives month 12 of the year before.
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
     * For the current month this returns the day before today, held at "-01" on the first day and
     * zero-padded up to day 10. For any other month it returns the month's last day, such as 31
     * for month 1.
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
