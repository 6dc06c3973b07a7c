/*
 * Shows a paged, filterable list of car records for one project, in either a per-record or a
 * statistics mode, and opens a detail screen for a tapped row. Each filter change (project popup,
 * record-kind radio group, search text, single date, or a preset or custom range) follows one
 * pattern: reset the offset to 0, clear the shared list, and call presenter.getList(). getList
 * takes no arguments, so the filter state reaches the query through the contract getters such as
 * getStartLimit and getProject. Results come back through dataArrived, which appends rows, or
 * onFailed, which undoes a load-more step.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarRecordListContract;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter.CarRecordListPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Besides the contract View, it receives the project popup selection, the single-date picker
 * result (onClick), the preset range radio group, and the custom range result (click(String,
 * String)).
 */
public class CarRecordListFragment extends BaseFragment implements CarRecordListContract.View, PopUpItemClickedListener, SelectTimeDialog.OnBirthListener, RadioGroup.OnCheckedChangeListener,NewTimeDialog.sureClick {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.rb_car)
    RadioButton rbCar;
    @BindView(R.id.rb_machine)
    RadioButton rbMachine;
    @BindView(R.id.rg_record)
    RadioGroup rgRecord;
    Unbinder unbinder;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rl_projectName)
    RelativeLayout rl_projectName;
    @BindView(R.id.tv_project_name_show)
    TextView tv_project_name_show;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time_name_show)
    TextView tv_time_name_show;
    @BindView(R.id.search_time)
    View search_time;
    @BindView(R.id.fragment_home_page_one_rg)
    RadioGroup fragmentHomePageOneRg;
    /**
     * Row offset of the next page; grows by 10 per load-more and returns to 0 whenever the list is
     * reset.
     */
    private int limitStart;
    /**
     * The same list instance is handed to the adapter in init, so clearing or appending here
     * changes what the adapter shows.
     */
    private List<CarRecordsBean.DataBean> mDatas;
    private CarRecordListAdapter adapter;
    private CarRecordListPresenter presenter;
    /**
     * Record kind sent with each query and passed to the adapter: 0 when rb_car is checked, 1 for
     * the other button.
     */
    private int type;
    private SelectTimeDialog mTimeDialog;
    private HYPopupWindow hyPopupWindow;
    private String mProId;
    /**
     * Single date ("year-month-day") chosen in the date picker, kept apart from the range held in
     * mStartTime and mEndTime.
     */
    private String mDataTime;
    private String mSearchName = "";
    /**
     * Time of the latest search keystroke, compared by splashhandler to tell whether typing has
     * paused.
     */
    private long mill;
    private String mStartTime, mEndTime;
    @BindView(R.id.tv_tongji_time)
    TextView tvTongJiTime;
    @BindView(R.id.fragment_home_page_one_rb5)
    RadioButton fragmentHomePageOneRtn5;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CarRecordListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rl_projectName.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);
        fragmentHomePageOneRtn5.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from offset 0 and empties the list first, so the new
                // first page replaces the old rows instead of extending them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Pages are 10 rows, so the second page starts at 10 and the third at 20; onFailed
                // steps back by 10 if the load fails.
                limitStart = limitStart + 10;
                presenter.getList();
            }
        });
        rgRecord.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                if (checkedId == R.id.rb_car) {
                    type = 0;
                } else {
                    type = 1;
                }
                // Switching record kind discards rows of the old kind before reloading; the
                // adapter receives the new type in dataArrived.
                limitStart = 0;
                mDatas.clear();
                presenter.getList();
            }
        });
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // Each keystroke stamps mill and posts its own delayed check, so several checks
                // can be pending at once; splashhandler decides which one reloads.
                mill = System.currentTimeMillis();
                Handler handler = new android.os.Handler();
                handler.postDelayed(new splashhandler(), 500);//延迟500ms
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_record_list;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; onEventMainThread receives WorkUpdateBean
        // events between the two calls.
        EventBus.getDefault().register(this);
        //请求默认项目id
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProId = String.valueOf(user.getDefaultProjectId());
        // An id of 0 means no default project is set; the toast asks the user to set one, but
        // loading still proceeds with "0".
        if (mProId.equals("0")) {
            ToastUtil.showToast(getContext(), "请设置默认项目");
        }
        tv_project_name_show.setText(user.getDefaultProjectName());

        String currentTime = DateCalculator.getCurrentTime();
        // Start, end and single-date filters all begin at today's value from
        // DateCalculator.getCurrentTime, matching the initial range label.
        mStartTime = mEndTime = currentTime;
        mDataTime = currentTime;
        tv_time_name_show.setText(mDataTime);

        tvTongJiTime.setText(currentTime);

        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // type still holds its default 0 here, so the adapter starts in per-record mode.
        adapter = new CarRecordListAdapter(getActivity(), mDatas, type);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new CarRecordListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Adapter position 0 does not map to a record; position p reads mDatas at p - 1,
                // so tapping position 1 opens the first record.
                if (postion != 0) {
                    // Per-record rows pass the update timestamp formatted with hours and minutes;
                    // the bundle keys must match what each detail fragment reads.
                    if (type == 0) {
                        CarRecordDetailFragment fragment = new CarRecordDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("projectName", mDatas.get(postion - 1).getProjectName());
                        bundle.putString("carNo", mDatas.get(postion - 1).getCarNo());
                        bundle.putString("time", getTime(mDatas.get(postion - 1).getUpdateAt()));
                        bundle.putString("volume", mDatas.get(postion - 1).getVolume() + "");
                        bundle.putString("carShift", mDatas.get(postion - 1).getCarShifts());
                        bundle.putString("long", mDatas.get(postion - 1).getCarLong() + "");
                        bundle.putString("width", mDatas.get(postion - 1).getCarWidth() + "");
                        bundle.putString("height", mDatas.get(postion - 1).getCarHeight() + "");
                        bundle.putString("fleetInfo", mDatas.get(postion - 1).getSupplierName());
                        bundle.putString("carCode", mDatas.get(postion - 1).getCarCode());
                        bundle.putString("transMoney", mDatas.get(postion - 1).getTransMoney());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, CarRecordListFragment.this);
                    } else {
                        CarStatisticDetailFragment fragment = new CarStatisticDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("projectName", mDatas.get(postion - 1).getProjectName());
                        bundle.putString("carNo", mDatas.get(postion - 1).getCarNo());
                        // Statistics rows pass their query range instead, as two date-only values
                        // joined by "~".
                        bundle.putString("time", getTime1(mDatas.get(postion - 1).getSearchStartTime()) + "~" + getTime1(mDatas.get(postion - 1).getSearchEndTime()));
                        bundle.putString("volume", mDatas.get(postion - 1).getVolume() + "");
                        bundle.putString("carShift", mDatas.get(postion - 1).getCarShifts());
                        bundle.putString("long", mDatas.get(postion - 1).getCarLong() + "");
                        bundle.putString("width", mDatas.get(postion - 1).getCarWidth() + "");
                        bundle.putString("height", mDatas.get(postion - 1).getCarHeight() + "");
                        bundle.putString("fleetInfo", mDatas.get(postion - 1).getSupplierName());
                        bundle.putString("carCode", mDatas.get(postion - 1).getCarCode());
                        bundle.putString("transMoney", mDatas.get(postion - 1).getTransMoney());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, CarRecordListFragment.this);
                    }

                }
            }
        });
        // First load, with offset 0 and today's dates.
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; onHiddenChanged calls this again whenever
        // the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {

            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the inflated root; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Records which range control was last used: 0 to 3 for the four preset buttons in
     * onCheckedChanged, 4 for the custom range button.
     */
    private int TimeType = 0;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_page_one_rb5:
                TimeType = 4;
                custom();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_projectName:
                // The popup is built on the first tap; later taps reuse the same instance through
                // showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.rl_time:
                selectTime();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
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
    public void dataArrived(CarRecordsBean bean) {
        // An empty page after a load-more (offset above 0) means no further rows; an empty first
        // page instead shows the empty view below.
        if (bean.getData().size() < 1 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Appends rather than replaces; every caller clears mDatas before requesting a first page.
        mDatas.addAll(bean.getData());
        if (mDatas.size() < 1) {
            empty.setVisibility(View.VISIBLE);
            // Both branches hand the adapter the list and current type; only the empty view's
            // visibility differs.
            adapter.setStatisticsDatas(mDatas, type);
        } else {
            empty.setVisibility(View.GONE);
            adapter.setStatisticsDatas(mDatas, type);
        }
    }

    @Override
    public String getStartLimit() {
        // Offset sent as a string, e.g. "20" for the third page.
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        // Undoes the load-more step so the next pull-up retries the same page: a request at 20
        // that fails sets the offset back to 10, and the next pull-up asks for 20 again. A failed
        // first page stays at 0.
        if (limitStart > 0) {
            limitStart = limitStart - 10;
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public String getProject() {
        return mProId;
    }

    @Override
    public int getType() {
        return type;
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
    public String getDataTime() {
        return mDataTime;
    }

    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        // Expects TimeUtil.getSystemTime to yield at least five dash-separated numbers, which seed
        // the picker; parseInt throws NumberFormatException on a non-numeric part.
        String[] split = TimeUtil.getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    @Override
    public void onItemClicked(final int type, final String id, final String content, final String pricingCode, final String industryTypeCode) {
        // Picking the project already selected only closes the popup; a different id resets and
        // reloads the list.
        if (!id.equals(mProId)) {
            mProId = id;
            tv_project_name_show.setText(content);
            limitStart = 0;
            mDatas.clear();
            presenter.getList();
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(final String unit) {
        // The "refresh" signal opens the add-project screen, tagged with this class name in its
        // "type" argument.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "CarRecordListFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, CarRecordListFragment.this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Configuration changes refresh the popup's contents only if the popup has already been
        // created; worker-message updates reload the list from the first page.
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            if (hyPopupWindow != null) {
                hyPopupWindow.refreshData();
            }
        } else if ("WorkerMsgFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(final String year, final String month, final String day, String endYear, String endMonth, String endDay) {
        // The label and the query value are the same text, built from the picker's strings as
        // given.
        tv_time_name_show.setText(year + "-" + month + "-" + day);
        mDataTime = year + "-" + month + "-" + day;

        mTimeDialog.dismiss();
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }

    public void custom(){
        // The chosen range comes back through click(String, String).
        NewTimeDialog newTimeDialog=new NewTimeDialog(getContext(),getActivity(),this,0);
        newTimeDialog.showPop(tv_project_name_show);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.fragment_home_page_one_rb1:
                TimeType = 0;
                // For today, start and end are equal, so the label shows a single value through
                // the one-argument updateView.
                mStartTime = mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime);
                break;
            case R.id.fragment_home_page_one_rb2:
                TimeType = 1;
                // The week, month and year presets run from DateCalculator's period start to today
                // and show "start~end".
                mStartTime = DateCalculator.getCurrentWeek();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                break;
            case R.id.fragment_home_page_one_rb3:
                TimeType = 2;
                mStartTime = DateCalculator.getCurrentMonth();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                break;
            case R.id.fragment_home_page_one_rb4:
                TimeType = 3;
                mStartTime = DateCalculator.getCurrentYear();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                break;
            default:
                break;
        }

    }

    @Override
    public void click(String time1 , String time2) {
        // A custom range from NewTimeDialog replaces both ends before reloading.
        this.mStartTime =time1;
        this.mEndTime =time2;
        updateView(mStartTime, mEndTime);
    }
    /**
     * Shared reload step for range changes; unlike pull-to-refresh, it does not notify the adapter
     * before the new page arrives.
     */
    private void updateView(String start, String end) {
        tvTongJiTime.setText(start + "~" + end);
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }

    private void updateView(String todayOrYestoday) {
        tvTongJiTime.setText(todayOrYestoday);
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }


    /*
    * 时间戳转换时间
    * */
    public String getTime(long time){
        // Formats a millisecond epoch in the device's default time zone; e.g. 0 gives "1970-01-01
        // 00:00" when that zone is UTC.
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sf.format(calendar.getTime());
        return date;
    }
    /*
       * 时间戳转换时间
       * */
    public String getTime1(long time){
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Same as getTime but date only, e.g. "1970-01-01" for 0 in UTC.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

    // 搜索输入停止500ms后才重新加载列表
    class splashhandler implements Runnable{

        public void run() {
            long currentTime = System.currentTimeMillis();
            // Only the check from the last keystroke passes. Example: keys at t=0 and t=300 ms;
            // the first check runs at 500, sees 200 ms elapsed and does nothing; the second runs
            // at 800, sees 500 ms and reloads from offset 0.
            if(System.currentTimeMillis() - mill>=500){
                limitStart = 0;
                mDatas.clear();
                presenter.getList();
            }
        }

    }
}
