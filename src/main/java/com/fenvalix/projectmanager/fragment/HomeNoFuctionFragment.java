/*
 * Drives the home screen shown to users without feature permissions: a weather card, a pager of
 * bill records, two quality-issue pie charts and a progress-feedback list, all scoped to the
 * selected project. init reads the stored default project, then asks the presenter for bills, both
 * quality counts and chart data; the presenter reads projectId and type back through the getters
 * and answers through the View callbacks. Weather is read from SPTool if it was fetched within the
 * last 30 minutes. Otherwise a location permission request starts LocationService, and a
 * LocationEvent from EventBus triggers the weather and air lookups, whose results are written back
 * to SPTool. The bill pager shows five records per page and pushes each page's slice to its child
 * fragments over EventBus.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.ProgressFeedBackAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.QualityTaskCountBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.HomeNoFuctionFragmentPresenter;
import com.fenvalix.projectmanager.presenter.contract.HomeNoFuctionFragmentContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.fenvalix.projectmanager.view.PieChartEntity;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 首页无权限的fragment
 */
public class HomeNoFuctionFragment extends BaseFragment implements HomeNoFuctionFragmentContract.View, PopUpItemClickedListener {
    //选择工程项目
    @BindView(R.id.tv_project)
    TextView tv_project;
    /**
     * Tapping this row opens the project picker; picking a project reloads the bills and the
     * feedback chart for it.
     */
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    /**
     * Created lazily on the first tap of ll_project, so code that uses it outside onItemClicked
     * and onUnitComing checks it for null first.
     */
    private HYPopupWindow hyPopupWindow; //选择工程项目弹窗
    @BindView(R.id.iv_home_weather_refresh)
    ImageView ivHomeWeatherRefresh;//天气刷新按钮
    @BindView(R.id.tv_home_weather_date)
    TextView tvHomeWeatherDate;// 天气时间
    @BindView(R.id.tv_home_weather_week)
    TextView tvHomeWeatherWeek;//天气周几
    @BindView(R.id.tv_home_weather_temp)
    TextView tvHomeWeatherTemp;//天气温度
    @BindView(R.id.tv_home_weather_temperature)
    TextView tvHomeWeatherTemperature;//天气摄氏度
    @BindView(R.id.tv_home_weather_state)
    TextView tvHomeWeatherState;//天气状态
    @BindView(R.id.tv_home_weather_wind)
    TextView tvHomeWeatherWind;//天气风力
    @BindView(R.id.tv_home_weather_air)
    TextView tvHomeWeatherAir;//空气质量
    @BindView(R.id.tv_home_weather_location)
    TextView tvHomeWeatherLocation;//天气定位
    @BindView(R.id.iv_home_weather_bg)
    ImageView ivHomeWeatherBg;// 天气大图

    /**
     * Chart for the counts from getQualityTaskCount; pieChart1 shows the counts from
     * getQualityTaskCount1.
     */
    @BindView(R.id.pieChart)
    PieChart pieChart; //饼形图
    @BindView(R.id.home_project_feedback)
    LinearLayout mHomeProjectFeedback;// 进度反馈标题
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;// 进度反馈列表
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Has one page per group of five bill records; dataSize holds the page count.
     */
    @BindView(R.id.home_viewpager)
    ViewPager mHomeViewpager;
    /**
     * Holds one indicator dot per pager page; the enabled dot marks the current page.
     */
    @BindView(R.id.main_linear)
    LinearLayout mLinearLayout;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;//质量数据无数据的页面
    /**
     * Container for the bill pager; it is hidden when the bill list is empty.
     */
    @BindView(R.id.ll_bill)
    LinearLayout ll_bill;

    @BindView(R.id.pieChart1)
    PieChart pieChart1; //饼形图
    @BindView(R.id.ll_no_data1)
    LinearLayout ll_no_data1;//重大隐患整改无数据的页面
    /**
     * Chart container for the major-hazard data; it is shown or hidden opposite to ll_no_data1.
     */
    @BindView(R.id.rl_parent1)
    RelativeLayout rl_parent1;
    /**
     * Chart container for the quality data; it is shown or hidden opposite to ll_no_data.
     */
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;

    /**
     * The same list instance is kept for the fragment's life because it was handed to the adapter;
     * updates clear and refill it instead of replacing it.
     */
    private List<HomeTimeCostGraphBean.WarnInfosBean> mListDatas;
    private ProgressFeedBackAdapter adapter;
    private HomeNoFuctionFragmentPresenter presenter;

    /**
     * Sent to the presenter through getProjectId; it is set from the stored user in init and
     * replaced when a project is picked.
     */
    private String projectId;
    /**
     * Fixed value that the presenter reads through getType.
     */
    private String type = "date";

    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Every bill record of the current project, as returned by the last setBillList call.
     */
    private List<BillListBean.ListBean> allData;
    /**
     * The records for the page in view, at most five; it is refilled in place and posted on
     * EventBus for the page fragments.
     */
    private List<BillListBean.ListBean> mData;
    //再按一次返回键退出的标记
    private volatile Boolean isQuit = false;
    /**
     * Runs the task that resets isQuit two seconds after the first back press; it is cancelled in
     * onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Number of pager pages, worked out as ceil(allData.size() / 5) in setBillList.
     */
    private int dataSize = 0;
    /**
     * Index of the page whose dot is enabled, so onPageSelected can disable that dot before
     * enabling the new one.
     */
    private int mNum = 0;

    /**
     * Keeps a typed reference to the presenter so the fragment can call its methods directly,
     * besides returning it to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new HomeNoFuctionFragmentPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_no_fuction;
    }

    /**
     * Needs at least one stored User row, because the first row of the DAO query is read directly.
     * The date and weekday are set first so the card has values before refresh fills it from cache
     * or from the network.
     */
    @Override
    protected void init() {
        isShowNavigation(true);
        EventBus.getDefault().register(this);
        //获取登录时  默认的项目名称和ProjectId
        User userInfo = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tv_project.setText(userInfo.getDefaultProjectName());
        projectId = String.valueOf(userInfo.getDefaultProjectId());
        tvHomeWeatherDate.setText(getTimeDate());
        tvHomeWeatherWeek.setText(getWeekOfDate());
        // Must run before the presenter calls below, which do not depend on it; it either restores
        // cached weather or starts the location request.
        refresh();

        //进度反馈
        mListDatas = new ArrayList<>();
        // The RecyclerView is wired up before requestChartData so initChartData always finds the
        // adapter ready.
        adapter = new ProgressFeedBackAdapter(mListDatas, getContext());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(adapter);

        // Starts empty so onPageSelected and the pager adapter have valid lists before the first
        // setBillList result comes in.
        allData = new ArrayList<>();
        mData = new ArrayList<>();

        presenter.getBillList();//获取订单列表
        presenter.getQualityTaskCount();//质量数据
        presenter.getQualityTaskCount1();//重大隐患整改统计数据
        presenter.requestChartData();//获取进度反馈数据
    }

    @Override
    protected void setListeners() {
        ll_project.setOnClickListener(this);
        ivHomeWeatherRefresh.setOnClickListener(this);

        // Page changes move the indicator dot, cut the matching slice of allData into mData, and
        // post the page index and the slice on EventBus.
        mHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old dot is turned off before mNum is overwritten; otherwise two dots would
                // stay lit.
                mLinearLayout.getChildAt(mNum).setEnabled(false);
                mLinearLayout.getChildAt(position).setEnabled(true);
                mNum = position;

                // 每页显示5条，最后一页显示剩余条数
                mData.clear();
                // Only the last page can hold fewer than five records. With 12 records dataSize is
                // 3; page 2 copies indices 10 and 11, because 12 % 5 = 2. With exactly 10 records
                // the remainder is 0 and the last page, index 1, copies indices 5 to 9.
                if (position == dataSize - 1) {
                    if (allData.size() % 5 > 0) {
                        for (int i = position * 5; i < position * 5 + allData.size() % 5; i++) {
                            mData.add(allData.get(i));
                        }
                    } else {
                        for (int i = position * 5; i < position * 5 + 5; i++) {
                            mData.add(allData.get(i));
                        }
                    }
                } else {
                    for (int i = position * 5; i < position * 5 + 5; i++) {
                        mData.add(allData.get(i));
                    }
                }
                // Tells subscribers which page index is now shown, tagged with this fragment's
                // name; this fragment's own WorkUpdateBean subscriber ignores it because it only
                // reacts to the GeneralConfigurationFragment tag.
                EventBus.getDefault().post(new WorkUpdateBean("HomeNoFuctionFragment",position+""));
                // Posts the list itself, which the next page change clears and refills in place.
                EventBus.getDefault().post(mData);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setCodeBack() {
        // Sends the host activity's back-key handling to moveBack; onHiddenChanged calls this
        // again whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_project:
                // The first tap only builds the popup window; later taps call showPopWindow1 on
                // the instance already built.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.iv_home_weather_refresh:
                refresh();
                break;
            default:
                break;
        }
    }


    @Override
    public void onFailed(String error) {
        toastException(error);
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
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Works out the page count, rebuilds the pager adapter, posts the first page (up to five
     * records) and appends one indicator dot per page. Dots are only appended here, so callers
     * clear mLinearLayout before reloading, as onItemClicked does.
     */
    @Override
    public void setBillList(BillListBean data) {
        allData = data.getList();
        if (allData.size() > 0) {
            ll_bill.setVisibility(View.VISIBLE);
            // For example, 12 records give num = 2 with remainder 2, so dataSize = 3; 10 records
            // give dataSize = 2.
            int num = allData.size() / 5;
            if (allData.size() % 5 > 0) {
                dataSize = num + 1;
            } else {
                dataSize = num;
            }
            // Resets the current page to the first page to match the new adapter, which starts at
            // position 0.
            mNum = 0;
            homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), dataSize);
            mHomeViewpager.setAdapter(homeFragmentAdapter);
            mData.clear();
            // The first page takes five records when there are more than five, otherwise all of
            // them; 7 records give indices 0 to 4 and 3 records give indices 0 to 2.
            if (allData.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    mData.add(allData.get(i));
                }
            } else {
                for (int i = 0; i < allData.size(); i++) {
                    mData.add(allData.get(i));
                }
            }
            EventBus.getDefault().post(mData);

            // Dots are only shown when there is more than one page to move between.
            if (dataSize > 1) {
                mLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mLinearLayout.setVisibility(View.GONE);
            }
            // 页码指示点
            for (int x = 0; x < dataSize; x++) {
                // Each dot is a 6dp square with the shared background drawable. Every dot after
                // the first gets a 6dp left margin, and all start disabled until the first one is
                // enabled below.
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.background);
                view.setEnabled(false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(6), UIUtils.dip2px(6));
                if (x != 0) {
                    layoutParams.leftMargin = UIUtils.dip2px(6);
                }
                mLinearLayout.addView(view, layoutParams);
            }
            // Marks page 0 as current, matching the reset of mNum above.
            mLinearLayout.getChildAt(0).setEnabled(true);
        } else {
            // With an empty list the whole bill section is hidden and the pager, the dots and
            // mData are left as they were.
            ll_bill.setVisibility(View.GONE);
        }
    }

    @Override
    public void setQualityTaskCount(QualityTaskCountBean data) {
        QualityTaskCountBean.BodyBean result = data.getBody();
        // All three counts at zero means there is nothing to draw, so the empty placeholder
        // replaces the chart container.
        if((result.getNotReformed()==0)&&(result.getReformPassed()==0)&&(result.getReformNotPassed()==0)){
            ll_no_data.setVisibility(View.VISIBLE);
            rl_parent.setVisibility(View.GONE);
        }else{
            ll_no_data.setVisibility(View.GONE);
            rl_parent.setVisibility(View.VISIBLE);
            // Argument order sets the slice order and the colour each count gets in
            // updatePieChart.
            updatePieChart(pieChart, result.getNotReformed(),result.getReformPassed(),result.getReformNotPassed());
        }
    }



    @Override
    public void setQualityTaskCount1(QualityTaskCountBean data) {
        QualityTaskCountBean.BodyBean result = data.getBody();
        // Same rule as setQualityTaskCount, applied to the major-hazard views and pieChart1.
        if((result.getNotReformed()==0)&&(result.getReformPassed()==0)&&(result.getReformNotPassed()==0)){
            ll_no_data1.setVisibility(View.VISIBLE);
            rl_parent1.setVisibility(View.GONE);
        }else{
            ll_no_data1.setVisibility(View.GONE);
            rl_parent1.setVisibility(View.VISIBLE);
            updatePieChart(pieChart1, result.getNotReformed(),result.getReformPassed(),result.getReformNotPassed());
        }
    }


    /**
     * A null or empty warning list hides the feedback header and list but still empties the
     * adapter, so entries from an earlier project do not stay behind.
     */
    @Override
    public void initChartData(HomeTimeCostGraphBean bean) {
        //进度反馈
        if (bean.getWarnInfos() == null || bean.getWarnInfos().size() == 0) {
            mHomeProjectFeedback.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            mListDatas.clear();
            adapter.notifyDataSetChanged();
        } else {
            mHomeProjectFeedback.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.VISIBLE);
            // Refills the list handed to the adapter and then notifies it, so the adapter sees the
            // new rows.
            mListDatas.clear();
            mListDatas.addAll(bean.getWarnInfos());
            adapter.notifyDataSetChanged();
        }
        // Scrolls the page back to the top once the list height may have changed.
        scroll.smoothScrollTo(0, 0);
    }

    /**
     * Builds three slices in fixed order, each labelled with its count followed by 次, and colours
     * them in the same order. PieChartEntity then draws them with a hole, no legend and percentage
     * values.
     */
    public void updatePieChart(PieChart pieChart, int noRectifyCount, int rectifyMoreCount, int rectifyOnceCount) {
        // The colours line up by index with the three entries added below, so reordering one list
        // means reordering the other.
        int[] colors = new int[]{Color.parseColor("#EB6F49"), Color.parseColor("#00d591"), Color.parseColor("#fdb628")};
         ArrayList<PieEntry> entries = new ArrayList<>();
        PieEntry entry1 = new PieEntry(noRectifyCount,   noRectifyCount+"次");
        entries.add(entry1);
        PieEntry entry2 = new PieEntry(rectifyMoreCount,   rectifyMoreCount+"次");
        entries.add(entry2);
        PieEntry entry3 = new PieEntry(rectifyOnceCount,   rectifyOnceCount+"次");
        entries.add(entry3);
        if (entries.size() != 0) {
            // The blank label array has three items, one for each entry.
            PieChartEntity pieChartEntity=new PieChartEntity(pieChart,entries,new String[]{"","",""},colors,10f,getResources().getColor(R.color.color_2F3135), PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartEntity.setHoleEnabled(0,55f,0,55f);
            pieChartEntity.setLegendEnabled(false);
            pieChartEntity.setPercentValues(true);
        }
    }

    /**
     * Double-press-to-exit: the first press sets isQuit, shows a toast and schedules a reset; a
     * second press within 2000 ms exits the app. isQuit is volatile because the reset runs on the
     * Timer thread.
     */
    private void moveBack() {
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            // The reset task runs once after 2000 ms on the timer shared with onDestroy, which
            // cancels it.
            timer.schedule(task, 2000);
        } else {
            // Only reached when the previous press was less than two seconds ago.
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onItemClicked(int position, String id, String name, String pricingCode, String industryType) {
        // Updates the id that the presenter reads through getProjectId before the reload calls
        // below fire.
        projectId = id;
        tv_project.setText(name);
        // Removes the old dots first, because setBillList appends a new set each time it runs.
        mLinearLayout.removeAllViews();
        presenter.getBillList();
        presenter.requestChartData();
        // Only bills and chart data are reloaded here; the two quality counts are not requested
        // again.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String name) {
        // Only the refresh signal is handled. It closes the picker and opens the form for adding
        // project information.
        if (name.equals("refresh")) {
            hyPopupWindow.dimiss();
            //没有项目时开启新增项目信息模块
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "HomeNoFuctionFragment");
            fragment.setArguments(bundle);
            // The parent fragment is cast to HomeReplaceFragment, so this fragment must be hosted
            // inside one.
            FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Reloads the picker's data when the configuration screen reports a change; the null check
        // covers the case where the picker has not been opened yet.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the EventBus that init registered with, so no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        // Cancels the timer so a pending isQuit reset does not run after the fragment is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, shows the navigation and takes back the activity's back-key
        // handling.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {//获取定位事件
        // The city from the location event drives both lookups; the presenter answers through
        // showWeather and showAir.
        address = event.getCity();
        presenter.getWeather(address);//将定位信息传递给对应的Presenter
        presenter.getAir(address);
    }

    private String address;

    @Override
    public void showAir(HFAirBean hfAirBean) {
        // Shows the quality text of the first HeWeather6 entry and caches the same string, which
        // refresh reads back when the cache is fresh.
        tvHomeWeatherAir.setText("空气质量：" + hfAirBean.getHeWeather6().get(0).getAir_now_city().getQlty());
        SPTool.saveString("WeatherAir", "空气质量：" + hfAirBean.getHeWeather6().get(0).getAir_now_city().getQlty());
    }

    // 距上次获取天气超过30分钟时重新定位，否则使用缓存的天气
    private void refresh() {
        // 1000 * 60 * 30 = 1,800,000 ms. With no saved timestamp the default of 0 makes the
        // difference exceed this, so the first run always asks for location.
        if (System.currentTimeMillis() - SPTool.getLong("currentTimeMillis", 0) > 1000 * 60 * 30) {
            permission();
        } else {
            // The cache path reads the same SPTool keys that showWeather writes, with defaults for
            // any key that was never saved.
            weather = SPTool.getString("WeatherState", "未知");
            setWeatherBg(weather);
            tvHomeWeatherDate.setText(SPTool.getString("WeatherDate", getTimeDate()));
            tvHomeWeatherWeek.setText(SPTool.getString("WeatherWeek", getWeekOfDate()));
            tvHomeWeatherTemp.setText(SPTool.getString("WeatherTemp", "N/A"));
            tvHomeWeatherTemperature.setText(SPTool.getString("WeatherTemperature", ""));
            tvHomeWeatherState.setText(SPTool.getString("WeatherState", "未知"));
            tvHomeWeatherWind.setText(SPTool.getString("WeatherWind", "风力：未知"));
            tvHomeWeatherLocation.setText(SPTool.getString("WeatherLocation", "定位失败!"));
            tvHomeWeatherAir.setText(SPTool.getString("WeatherAir", "空气质量：未知"));
        }
    }

    private String weather;

    @Override
    public void showWeather(JHWeatherBean jhWeatherBean) {
        // Fills the card from the response and then saves every displayed value under the keys
        // refresh reads.
        weather = jhWeatherBean.getResult().getToday().getWeather();
        setWeatherBg(weather);
        tvHomeWeatherDate.setText(jhWeatherBean.getResult().getToday().getDate_y());
        tvHomeWeatherWeek.setText(jhWeatherBean.getResult().getToday().getWeek());
        tvHomeWeatherTemp.setText(jhWeatherBean.getResult().getSk().getTemp() + "℃");
        tvHomeWeatherTemperature.setText(jhWeatherBean.getResult().getToday().getTemperature());
        tvHomeWeatherState.setText(jhWeatherBean.getResult().getToday().getWeather());
        tvHomeWeatherWind.setText("风力：" + jhWeatherBean.getResult().getToday().getWind());
        tvHomeWeatherLocation.setText(jhWeatherBean.getResult().getToday().getCity());

        // The timestamp is saved only here, so the 30-minute cache window starts at the last
        // successful weather response and not at the air response.
        SPTool.saveLong("currentTimeMillis", System.currentTimeMillis());
        SPTool.saveString("WeatherDate", jhWeatherBean.getResult().getToday().getDate_y());
        SPTool.saveString("WeatherWeek", jhWeatherBean.getResult().getToday().getWeek());
        SPTool.saveString("WeatherTemp", jhWeatherBean.getResult().getSk().getTemp() + "℃");
        SPTool.saveString("WeatherTemperature", jhWeatherBean.getResult().getToday().getTemperature());
        SPTool.saveString("WeatherState", jhWeatherBean.getResult().getToday().getWeather());
        SPTool.saveString("WeatherWind", "风力：" + jhWeatherBean.getResult().getToday().getWind());
        SPTool.saveString("WeatherLocation", jhWeatherBean.getResult().getToday().getCity());
    }

    private void setWeatherBg(String weather) {
        // Maps the weather text to a background image. Clear and cloudy skies get a day or a night
        // variant from isNight; any unlisted text falls through to the default image.
        if ("晴".equals(weather)) {
            if (isNight()) {
                ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_qy);
            } else {
                ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_qt);
            }
        } else if ("多云".equals(weather)) {
            if (isNight()) {
                ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_dyy);
            } else {
                ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_dy);
            }
        } else if ("阴".equals(weather)
                || "霾".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_yin);
        } else if ("阵雨".equals(weather) || "雷阵雨".equals(weather) || "雷阵雨伴有冰雹".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_ly);
        } else if ("小雨".equals(weather) || "中雨".equals(weather) || "大雨".equals(weather) ||
                "暴雨".equals(weather) || "大暴雨".equals(weather) || "特大暴雨".equals(weather)
                ) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_yt);
        } else if ("阵雪".equals(weather) || "小雪".equals(weather) || "中雪".equals(weather) || "大雪".equals(weather) || "暴雪".equals(weather)
                ) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_xue);
        } else if ("雾".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_wu);
        } else if ("沙尘暴".equals(weather) || "浮尘".equals(weather) || "扬沙".equals(weather) || "强沙尘暴".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_fs);
        } else {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_wz);
        }
    }

    /**
     * Night means the hour is before 6 or 18 and later; hours 6 to 17 count as day.
     */
    private boolean isNight() {
        boolean isNight = false;
        Date d = new Date();
        if (d.getHours() < 6) {
            isNight = true;
        } else if (d.getHours() < 18) {
            isNight = false;
        } else if (d.getHours() < 60 * 60 * 60) {
            isNight = true;
        }
        return isNight;
    }

    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_SETTING = 200;

    /**
     * Shown when location was denied before. Confirming resumes the pending request and declining
     * cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(getActivity())
                    .setTitle("授权")
                    .setMessage("您已经拒绝定位授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume(); // 用户同意继续申请。
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel(); // 用户停止申请。
                        }
                    }).show();
        }
    };

    /**
     * On a grant for REQUEST_CODE_PERMISSION, starts LocationService. On a denial it shows a toast
     * and, if the permission is permanently denied, a dialog pointing to system settings.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    try {
                        // Starting LocationService is what begins the flow that ends in the
                        // LocationEvent subscriber.
                        getActivity().startService(new Intent(getActivity(), LocationService.class));
                    } catch (Exception e) {

                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast(getActivity(), "获取定位权限失败");
                    break;
                }
                default:
                    break;
            }
            // The settings dialog is only offered when the user has blocked the permission for
            // good, since asking again would not show the system prompt.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了定位权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * Requests coarse location with REQUEST_CODE_PERMISSION so permissionListener can match the
     * callback, and uses rationaleListener for the repeat-request prompt.
     */
    private void permission() {
        AndPermission.with(getActivity())
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(permissionListener)
                // 设置拒绝权限的提示，如果不设置将使用系统默认提示。
                .rationale(rationaleListener)
                .start();
    }

    /**
     * 获取当前时间
     */
    public String getTimeDate() {
        Date date = new Date();//获得系统时间.
        // Formats as four-digit year, two-digit month and two-digit day, each followed by its
        // Chinese unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * 获取当前星期
     */
    public String getWeekOfDate() {
        Date dt = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDays directly; Sunday maps to index 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /**
     * Has one page per five-record group; size is fixed when the adapter is built in setBillList.
     */
    public class HomeFragmentAdapter extends FragmentPagerAdapter {
        private int size;

        public HomeFragmentAdapter(FragmentManager fm, int size) {
            super(fm);
            this.size = size;
        }

        /**
         * Fills mData with the first five records, or all of them if there are fewer, and passes
         * it to the new page fragment under the data key. Later pages get their records from the
         * list posted in onPageSelected.
         */
        @Override
        public Fragment getItem(int position) {
            mData.clear();
            if(allData.size()>5){
                for(int i=0;i<5;i++){
                    mData.add(allData.get(i));
                }
            }else {
                for(int i=0;i<allData.size();i++){
                    mData.add(allData.get(i));
                }
            }


            // Each call creates a new HomeNoFuctionDataFragment; FragmentPagerAdapter decides when
            // getItem is called.
            HomeNoFuctionDataFragment fragment = new HomeNoFuctionDataFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) mData);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return size;
        }

    }


}
