/*
 * Shows a site dashboard for one project and refreshes it whenever the project changes. init reads
 * the default project from the first locally stored User, then asks HomePresenter for function
 * flags, the site list and graph data. The presenter answers through the HomeContract.View
 * callbacks, which fill the notice banner, a five-per-page list, an attendance ring, a worker-type
 * chart and three equipment rings. Notices are cached in SPTool under "smart_notice" and rotated
 * by a background thread that posts message 22 to the handler. Choosing a project in the popup
 * replaces projectId and re-requests the list and graph data.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.SmartHomeAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionGraphBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.NoticeDetailsFragment;
import com.fenvalix.projectmanager.presenter.HomePresenter;
import com.fenvalix.projectmanager.presenter.contract.HomeContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.smartsite.SiteMarkerview;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.AutoVerticalScrollTextView;
import com.fenvalix.projectmanager.view.DoughnutView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class HomeFragment extends BaseFragment implements HomeContract.View,PopUpItemClickedListener {
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.ll_no_data2)
    LinearLayout ll_no_data2;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    private SmartHomeAdapter adapter;
    /**
     * Rows of the page currently shown; it is the same list object handed to SmartHomeAdapter, so
     * it is cleared and refilled in place and then followed by notifyDataSetChanged.
     */
    private List<SmartSiteIndexActionBean.DataBean> mData;
    @BindView(R.id.doughnutView1)
    DoughnutView doughnutView1;
    @BindView(R.id.mark1)
    TextView mark1;
    @BindView(R.id.mark2)
    TextView mark2;
    @BindView(R.id.mark3)
    TextView mark3;
    @BindView(R.id.mark4)
    TextView mark4;
    @BindView(R.id.doughnutView2)
    DoughnutView doughnutView2;
    @BindView(R.id.doughnutView3)
    DoughnutView doughnutView3;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.tv_text22)
    TextView tv_text22;
    @BindView(R.id.tv_text33)
    TextView tv_text33;
    @BindView(R.id.tv_text111)
    TextView tv_text111;
    @BindView(R.id.tv_text222)
    TextView tv_text222;
    @BindView(R.id.tv_text333)
    TextView tv_text333;
    //智能监测的判断
    @BindView(R.id.ll_circumstance)
    LinearLayout llCircumstance;
    @BindView(R.id.ll_circumstance1)
    LinearLayout llCircumstance1;
    @BindView(R.id.ll_circumstance2)
    LinearLayout llCircumstance2;
    @BindView(R.id.ll_circumstance3)
    LinearLayout llCircumstance3;
    /**
     * Set to true by dataFuctionFlag when the matching monitoring function is granted, and never
     * reset to false afterwards, so a later callback can only reveal sections.
     */
    private boolean circumstance1 = false;
    private boolean circumstance2 = false;
    private boolean circumstance3 = false;

    /**
     * Back-press state that is read on the main thread and cleared by a TimerTask on the Timer's
     * own thread, hence volatile.
     */
    private volatile Boolean isQuit = false;
    /**
     * Runs only the two-second task that re-arms the double-press exit in moveBack; it is
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /** Switches the notice every 3 s until the fragment is destroyed. */
    private Thread noticeThread;

    /**
     * Full site list from the last dataAll callback; every page is a window of five items cut from
     * it.
     */
    private List<SmartSiteIndexActionBean.DataBean> allData;
    private List<NoticeListBean.BodyBean.ListBean> noticeName;
    private HomePresenter presenter;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.ll_projectName)
    LinearLayout ll_projectName;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.iv_notice)
    LinearLayout iv_notice;//关闭通知
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;//如果没有数据隐藏

    private AutoVerticalScrollTextView notice;//通告

    private HYPopupWindow hyPopupWindow;

    /**
     * Grows by one on every banner tick and is only used modulo noticeName.size(), so it picks the
     * current notice without bounds checks; removing a notice resets it to 0.
     */
    private int number = 0;//记录轮播哪一条

    /**
     * One-based index of the page on screen, between 1 and sumSelect.
     */
    private int nowSelect = 1;

    private int sumSelect = 0;//总页数

    private String NowDayTime;//现在时间

    @BindView(R.id.tv_image1)
    TextView tv_image1;//第一个小圆点
    @BindView(R.id.tv_image2)
    TextView tv_image2;//第二个小圆点
    @BindView(R.id.home_viewpager)
    ViewPager mHomeViewpager;

    private HomeOneFragment homeOneFragment;
    private HomeTwoFragment homeTwoFragment;
    private ArrayList<Fragment> list;
    private HomeFragmentAdapter homeFragmentAdapter;
    @BindView(R.id.chart)
    CombinedChart chart;

    /**
     * Message 22 comes from a notice thread every 3 s. Each one waits another second, scrolls the
     * banner with next() and then shows the title at number % size. With three notices, number
     * goes 1, 2, 3, 4 and shows notices 1, 2, 0, 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notice.next();
                            // 获取数据并且展示
                            number++;
                            // Guards the modulo below, which would throw on an empty list.
                            if (noticeName.size() != 0) {
                                notice.setText(noticeName.get(number % noticeName.size()).getTitle());
                            }
                        }
                    }, 1000);//延迟1秒执行
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews() {
        // Looked up by hand rather than bound with @BindView; it must be set before setListeners
        // attaches the click listener.
        notice = (AutoVerticalScrollTextView) rootView.findViewById(R.id.notice);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every click lands in onClick, which switches on the view id.
        iv_notice.setOnClickListener(this);
        notice.setOnClickListener(this);
        ll_projectName.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        mHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Turns the dot for the selected pager page to handle_no and the other dot to
                // color_C8CCD3.
                if (position == 0) {
                    tv_image1.setBackgroundColor(getContext().getResources().getColor(R.color.handle_no));
                    tv_image2.setBackgroundColor(getContext().getResources().getColor(R.color.color_C8CCD3));
                } else {
                    tv_image1.setBackgroundColor(getContext().getResources().getColor(R.color.color_C8CCD3));
                    tv_image2.setBackgroundColor(getContext().getResources().getColor(R.color.handle_no));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private String projectId;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_smart_home;
    }

    @Override
    protected void init() {
        noticeName = new ArrayList<>();
        isShowNavigation(true);
        List<User> list1;
        list1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Takes the first User row from the local database. This assumes at least one row exists;
        // get(0) on an empty list would throw.
        projectId = String.valueOf(list1.get(0).getDefaultProjectId());
        tv_project.setText(list1.get(0).getDefaultProjectName());
        list = new ArrayList<>();
        homeOneFragment = new HomeOneFragment();
        homeTwoFragment = new HomeTwoFragment();
        list.add(homeOneFragment);
        list.add(homeTwoFragment);
        // Uses the child fragment manager so the two pager pages live inside this fragment's
        // lifecycle.
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), list);
        mHomeViewpager.setAdapter(homeFragmentAdapter);
        mData = new ArrayList<>();
        adapter = new SmartHomeAdapter(getActivity(), mData);
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);

        // Date shown as the centre text of the attendance ring.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd");
        Date date = new Date();
        NowDayTime = sdf.format(date);

        // Banner cache states: "first" means notices have not been fetched since the last exit
        // (moveBack writes it back), so they are requested. An empty string means the last fetch
        // or dismissal left none, so the banner is hidden. Anything else is the JSON list written
        // by dataNoticeListArrived or onClick.
        String data = SPTool.getString("smart_notice", "first");
        if (data.equals("first")) {
            presenter.getNoticeList();
        } else if (data.equals("")) {
            ll_notice.setVisibility(View.GONE);
        } else {
            ll_notice.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<NoticeListBean.BodyBean.ListBean>>() {
            }.getType();
            noticeName = gson.fromJson(data, listType);
            setNoice();
            //开启线程
            new Thread() {
                @Override
                public void run() {
                    //线程不断循环，定时切换通知
                    while (true) {
                        SystemClock.sleep(3000);
                        handler.sendEmptyMessage(22);
                    }
                }

            }.start();
        }

        // The three requests are issued in order, but their callbacks are independent and each
        // updates its own views.
        presenter.getFuctionFlag();
        presenter.getAll();
        presenter.getGraphData();
    }

    
    //平台权限的回调
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Each granted function name is matched by substring against the three monitoring
            // types. An item that matches none still runs the visibility update below.
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            for (int x = 0; x < data1.size(); x++) {
                if (data1.get(x).getFunctionName().contains("塔吊监控管理")) {
                    circumstance1 = true;
                } else if (data1.get(x).getFunctionName().contains("升降机监控管理")) {
                    circumstance2 = true;
                } else if (data1.get(x).getFunctionName().contains("卸料平台监控管理")) {
                    circumstance3 = true;
                }
                // This update runs inside the loop, so after the last item the sections reflect
                // the flags gathered so far. An empty list leaves every section as the layout
                // defines it.
                if (circumstance1 == false && circumstance2 == false && circumstance3 == false) {
                    llCircumstance.setVisibility(View.GONE);
                    llCircumstance1.setVisibility(View.GONE);
                    llCircumstance2.setVisibility(View.GONE);
                    llCircumstance3.setVisibility(View.GONE);
                } else {
                    llCircumstance.setVisibility(View.VISIBLE);
                    if (circumstance1 == true) {
                        llCircumstance1.setVisibility(View.VISIBLE);
                    } else {
                        llCircumstance1.setVisibility(View.GONE);
                    }
                    if (circumstance2 == true) {
                        llCircumstance2.setVisibility(View.VISIBLE);
                    } else {
                        llCircumstance2.setVisibility(View.GONE);
                    }
                    if (circumstance3 == true) {
                        llCircumstance3.setVisibility(View.VISIBLE);
                    } else {
                        llCircumstance3.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String getProjectId() {
        return projectId;
    }


    @Override
    public String getSearchTime() {
        // Today's date in the form yyyy-MM-dd, rebuilt on every call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }

    @Override
    public void dataNoticeListArrived(NoticeListBean data) {
        noticeName = data.getBody().getList();
        // A non-empty result is cached as JSON so the next init can show it without a request. The
        // thread is kept in noticeThread so that onDestroy can interrupt it.
        if (noticeName.size() > 0) {
            Gson gson = new Gson();
            String data1 = gson.toJson(noticeName);
            SPTool.saveString("smart_notice", data1);
            ll_notice.setVisibility(View.VISIBLE);
            setNoice();
            //开启线程
            (noticeThread = new Thread() {
                @Override
                public void run() {
                    //线程循环到页面销毁，定时切换通知
                    while (!isInterrupted()) {
                        SystemClock.sleep(3000);
                        handler.sendEmptyMessage(22);
                    }
                }

            }).start();
        } else {
            // An empty result is cached as "" so later init calls hide the banner and do not fetch
            // again.
            SPTool.saveString("smart_notice", "");
            ll_notice.setVisibility(View.GONE);
        }
    }

    public void setData() {

    }

    @Override
    public void dataAll(SmartSiteIndexActionBean data) {
        //切割全部数据
        allData = data.getData();
        // An empty list hides the whole block. A non-empty one always starts again on page 1 with
        // the left arrow hidden.
        if (!(allData.size() < 1)) {
            ll_parent.setVisibility(View.VISIBLE);
            //开始切割数据
            if (!(allData.size() % 5 > 0)) {
                sumSelect = allData.size() / 5;
            } else {
                sumSelect = (allData.size() / 5) + 1;
            }
            nowSelect = 1;
            ll_left.setVisibility(View.GONE);
            tv_page.setText("第" + formatInteger(nowSelect) + "页");
            mData.clear();
            // The last page takes what remains. With 12 items, page 3 holds indices 10 and 11.
            // Other pages always take exactly five, starting at (nowSelect - 1) * 5.
            if (nowSelect == sumSelect) {
                ll_right.setVisibility(View.GONE);
                for (int x = (nowSelect - 1) * 5; x < allData.size(); x++) {
                    mData.add(allData.get(x));
                }
            } else {
                ll_right.setVisibility(View.VISIBLE);
                for (int x = (nowSelect - 1) * 5; x < (nowSelect - 1) * 5 + 5; x++) {
                    mData.add(allData.get(x));
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ll_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataGraphData(SmartSiteIndexActionGraphBean data) {
        /**饼图*/
        mark1.setText(data.getModel().getNumber() + "人");
        mark2.setText(data.getModel().getOn() + "人");
        mark3.setText(data.getModel().getOff() + "人");
        mark4.setText(data.getModel().getLack() + "人");
        // The ring compares people on duty with off plus lack. Both are passed as strings and
        // parsed back to floats in initPieChart.
        initPieChart(pieChart, "" + data.getModel().getOn(), "" + (data.getModel().getOff() + data.getModel().getLack()));
        List<SmartSiteIndexActionGraphBean.WorkersBean> workers = data.getWorkers();
        if (workers.size() > 0) {
            ll_no_data2.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            ArrayList<String> xData2 = new ArrayList<>();
            List<Float> yData2 = new ArrayList<>();
            for (int x = 0; x < workers.size(); x++) {
                xData2.add(workers.get(x).getName());
                // The total goes through string concatenation and Float.parseFloat to become the
                // float the chart manager expects.
                yData2.add(Float.parseFloat("" + (workers.get(x).getTotal())));
            }
            // Tilts the worker-type labels by -20 degrees so long names can fit.
            chart.getXAxis().setLabelRotationAngle(-20f);
            chart.setMarker(new SiteMarkerview(getContext(),"今日工种分布",xData2,yData2));
            TimeCostTwoDetailChartManager combineChartManager2 = new TimeCostTwoDetailChartManager(chart, getContext());
            combineChartManager2.showCombinedChart1(xData2, yData2, getContext().getResources().getColor(R.color.handle_now));
        } else {
            ll_no_data2.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }
        /**下面的圆环*/
        SmartSiteIndexActionGraphBean.TowerBean tower = data.getTower();
        tv_text1.setText(tower.getNormalCount() + "台");
        tv_text2.setText(tower.getFreeCount() + "台");
        tv_text3.setText(tower.getExceptionCount() + "台");
        if (tower.getTotal() == 0) {
            doughnutView1.setValue((float) 0);
        } else {
            // The ring value is in degrees: (normal + exception) / total * 360. For normal 3,
            // exception 1 and total 8, that is 4 / 8 * 360 = 180. The float cast avoids integer
            // division, and the total == 0 branch avoids dividing by zero.
            doughnutView1.setValue(360 * ((tower.getNormalCount() + (float) tower.getExceptionCount()) / tower.getTotal()));
        }
        SmartSiteIndexActionGraphBean.ElevatorBean elevator = data.getElevator();
        tv_text11.setText(elevator.getNormalCount() + "台");
        tv_text22.setText(elevator.getFreeCount() + "台");
        tv_text33.setText(elevator.getExceptionCount() + "台");
        if (elevator.getTotal() == 0) {
            doughnutView2.setValue((float) 0);
        } else {
            doughnutView2.setValue(360 * ((elevator.getNormalCount() + (float) elevator.getExceptionCount()) / elevator.getTotal()));
        }
        SmartSiteIndexActionGraphBean.PlateBean plate = data.getPlate();
        tv_text111.setText(plate.getNormalCount() + "台");
        tv_text222.setText(plate.getFreeCount() + "台");
        tv_text333.setText(plate.getExceptionCount() + "台");
        if (plate.getTotal() == 0) {
            doughnutView3.setValue((float) 0);
        } else {
            doughnutView3.setValue(360 * ((plate.getNormalCount() + (float) plate.getExceptionCount()) / plate.getTotal()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice:
                // Removes the notice on screen, at the same number % size index the banner uses.
                // The rest are written back to the cache, and the banner restarts at the first one
                // or hides when none remain.
                noticeName.remove(number % noticeName.size());
                if (noticeName.size() > 0) {
                    Gson gson = new Gson();
                    String data1 = gson.toJson(noticeName);
                    SPTool.saveString("smart_notice", data1);
                    ll_notice.setVisibility(View.VISIBLE);
                    number = 0;
                    setNoice();
                } else {
                    SPTool.saveString("smart_notice", "");
                    ll_notice.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_left:
                // The arrows are only visible when a move is possible, so nowSelect stays in
                // 1..sumSelect. After the move, each arrow is hidden at its end page.
                nowSelect--;
                if (nowSelect == 1) {
                    ll_left.setVisibility(View.GONE);
                } else {
                    ll_left.setVisibility(View.VISIBLE);
                }
                if (nowSelect == sumSelect) {
                    ll_right.setVisibility(View.GONE);
                } else {
                    ll_right.setVisibility(View.VISIBLE);
                }
                tv_page.setText("第" + formatInteger(nowSelect) + "页");
                mData.clear();
                // The page is sliced the same way as in dataAll. The last page takes the remainder
                // and any other page takes five items.
                if (nowSelect == sumSelect) {
                    for (int x = (nowSelect - 1) * 5; x < allData.size(); x++) {
                        mData.add(allData.get(x));
                    }
                } else {
                    for (int x = (nowSelect - 1) * 5; x < (nowSelect - 1) * 5 + 5; x++) {
                        mData.add(allData.get(x));
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_right:
                // Mirror of ll_left. It moves one page forward and rebuilds the same window of
                // five.
                nowSelect++;
                if (nowSelect == 1) {
                    ll_left.setVisibility(View.GONE);
                } else {
                    ll_left.setVisibility(View.VISIBLE);
                }
                if (nowSelect == sumSelect) {
                    ll_right.setVisibility(View.GONE);
                } else {
                    ll_right.setVisibility(View.VISIBLE);
                }
                tv_page.setText("第" + formatInteger(nowSelect) + "页");
                mData.clear();
                if (nowSelect == sumSelect) {
                    for (int x = (nowSelect - 1) * 5; x < allData.size(); x++) {
                        mData.add(allData.get(x));
                    }
                } else {
                    for (int x = (nowSelect - 1) * 5; x < (nowSelect - 1) * 5 + 5; x++) {
                        mData.add(allData.get(x));
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_projectName:
                // The first click only builds the popup, with this fragment as its item listener.
                // Later clicks show the instance built then.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.notice:
                Bundle bundle = new Bundle();
                NoticeDetailsFragment noticeDetailsFragment = new NoticeDetailsFragment();
                // Opens the details of the notice on screen, passing its id under "id".
                bundle.putInt("id", (noticeName.get(number % noticeName.size()).getId()));
                noticeDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(noticeDetailsFragment, this);
                break;
        }
    }

    /**
     * Shows the first notice. This matches number being 0 right after a fetch or a dismissal.
     */
    private void setNoice() {
        if (noticeName.size() != 0) {
            notice.setText(noticeName.get(0).getTitle());
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers this fragment's back handling with the activity. onHiddenChanged calls this
        // again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * A first press shows a toast and arms a two-second window. A second press inside it resets
     * the notice cache to "first", so the next start fetches notices again, and then exits the
     * app.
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
            timer.schedule(task, 2000);
        } else {
            SPTool.saveString("smart_notice", "first");
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view restores the navigation bar and takes back back-key handling,
        // which another fragment may have replaced.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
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
    public void onDestroy() {
        // Stops any pending back-press reset and interrupts only the notice thread started by
        // dataNoticeListArrived.
        timer.cancel();
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. With density 2.75, 10 dp gives 27.5 + 0.5, which truncates
        // to 28 px, and -10 dp gives -28.
        return (int) (dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
    }

    private void initPieChart(PieChart pieChart, String toDayWork, String noWork) {
        //设置无数据时显示的文字
        pieChart.setNoDataText("暂无数据");
        new LinkedHashMap<>();
        //设置是否显示数据实体(百分比，true:以下属性才有意义)
        pieChart.setUsePercentValues(true);
        //取消右下角标注
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        //设置拖拽的减速摩擦系数
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);//显示成圆环
        pieChart.setHoleColor(getResources().getColor(R.color.white));//设置圆环中间的颜色

        pieChart.setCenterText(NowDayTime);//设置环中的文字
        pieChart.setDrawCenterText(true);//是否显示环中的文字
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(false);//设置是否可以手动旋转
        pieChart.setHighlightPerTapEnabled(false);//设置点击突出
        // The chart is display only: rotation, tap highlight and touch are all turned off.
        pieChart.setEnabled(false);//是否触摸
        ArrayList<PieEntry> entries = new ArrayList<>();
        // When nobody is on duty, the slices become 0 and 1 so the ring still draws as a full grey
        // circle instead of an empty chart. Otherwise the slices are on versus off plus lack, so 6
        // and 2 give 75% and 25%.
        if (toDayWork.equals("0")) {
            entries.add(new PieEntry(Float.parseFloat(toDayWork), ""));
            entries.add(new PieEntry(Float.parseFloat("1"), ""));
        } else {
            entries.add(new PieEntry(Float.parseFloat(toDayWork), ""));
            entries.add(new PieEntry(Float.parseFloat(noWork), ""));
        }
        setData(entries);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        // The legend is hidden because the mark1 to mark4 text views show the counts.
        l.setEnabled(false);
        //扇区标签文字颜色
        pieChart.setEntryLabelColor(Color.WHITE);
        //显示的文字大小
        pieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Slice colours follow entry order: the first colour is for people on duty and the second is
     * for everyone else.
     */
    private void setData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);//选中态多出的长度
        final ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), R.color.handle_now));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_f2f4f8));
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(60f);//折线中第一段起始位置相对于百分比饼图的偏移
        dataSet.setValueLinePart1Length(0.5f);//折线中第一段长度占比例圆环半径的比例
        dataSet.setValueLinePart2Length(0.6f);//折线中第二段长度最大占比例圆环半径的比例
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());
        // Size 0 and a transparent colour keep the percentage values from being drawn on the slices.
        data.setValueTextSize(0);
        data.setValueTextColor(Color.TRANSPARENT);
        pieChart.setData(data);
        // Clears any highlight left from the previous data before the chart redraws.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Replaces the active project, closes the popup and re-requests the site list and graph
        // data. Notices and function flags are not requested again.
        projectId = id;
        tv_project.setText(content);
        hyPopupWindow.dimiss();
        presenter.getAll();
        presenter.getGraphData();

    }

    @Override
    public void onUnitComing(String unit) {
        // Only "refresh" is handled. It closes the popup and opens the add-project page, tagged
        // with the caller type "HomeFragment".
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle b = new Bundle();
            b.putString("type", "HomeFragment");
            fragment.setArguments(b);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    /**
     * Pager adapter over the two fixed pages built in init. It returns the same fragment instances
     * and does not create new ones.
     */
    public class HomeFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public HomeFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Reloads the popup's project list after the configuration page reports a change. The
        // popup is skipped if it has not been built yet.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    /**
     * 将阿拉伯数字转换成中文
     */
    public String formatInteger(int num) {
        // Turns a page number into Chinese numerals by working through groups of four digits,
        // lowest group first.
        String m_chineseNum = "";
        if (num == 0) {
            m_chineseNum = "零";
            return m_chineseNum;
        }

        int weigth = 0;
        boolean setZero = false;
        Stack stack = new Stack();
        while (num > 0) {
            // Each group of four digits is converted on its own and suffixed with its unit, 万 or
            // 亿, unless it is zero.
            int section = num % 10000;
            // A zero is pushed when the previously processed, lower group was between 1 and 999,
            // so a gap in the digits reads correctly. For 10005, the low group 5 gives "五" and
            // sets the flag, the next group gives "一万", and popping yields "一万零五".
            if (setZero)
                stack.push(TooltoCh(0));
            String chinese_section = sectionTrans(section);
            if (section != 0) {
                chinese_section += getWeight(weigth);
            }
            stack.push(chinese_section);
            if (section < 1000 && section > 0) {
                setZero = true;
            } else {
                setZero = false;
            }
            num = num / 10000;
            weigth++;
        }

        // Groups were pushed lowest first, so popping the stack puts the highest group first.
        while (!stack.isEmpty()) {
            m_chineseNum += stack.pop().toString();
        }
        // Removes the leading 一 for 10 to 19. For 12, sectionTrans gives "一十二", which is three
        // characters containing "一十", so the result is "十二"; 10 becomes "十".
        if ((m_chineseNum.length() == 2 || m_chineseNum.length() == 3)
                && m_chineseNum.contains("一十")) {
            m_chineseNum = m_chineseNum.substring(1, m_chineseNum.length());
        }
        return m_chineseNum;

    }

    /**
     * 将四位数字转换成中文，并无单位
     */
    public static String sectionTrans(int section) {
        String section_chinese = "";
        int pos = 0;
        // Starts as true so that trailing zeros add nothing, and runs of zeros collapse into a
        // single 零. For 1001 the digits, read from the right, give "一", then "零一", then nothing
        // for the second zero, then "一千零一".
        boolean zero = true;
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;
                    section_chinese = TooltoCh(0) + section_chinese;
                }
            } else {
                zero = false;
                String pos_any = "";
                // Position 0 gets no unit, positions 1 to 3 get 十, 百 and 千. Sections are below
                // 10000, so pos never goes past 3.
                pos_any = getPos(pos);
                section_chinese = TooltoCh(v) + pos_any + section_chinese;
            }
            pos++;
            section = section / 10;
        }
        return section_chinese;
    }

    /**
     * 阿拉伯数字转成中文
     */
    public static String TooltoCh(int num) {
        // Any value outside 0 to 9 falls through and returns "erro".
        String m_result = "erro";
        switch (num) {
            case 0:
                m_result = "零";
                break;
            case 1:
                m_result = "一";
                break;
            case 2:
                m_result = "二";
                break;
            case 3:
                m_result = "三";
                break;
            case 4:
                m_result = "四";
                break;
            case 5:
                m_result = "五";
                break;
            case 6:
                m_result = "六";
                break;
            case 7:
                m_result = "七";
                break;
            case 8:
                m_result = "八";
                break;
            case 9:
                m_result = "九";
                break;
        }
        return m_result;
    }

    public static String getPos(int pos) {
        String m_result = "";
        // Positions above 3 return the empty string.
        switch (pos) {
            case 0:
                m_result = "";
                break;
            case 1:
                m_result = "十";
                break;
            case 2:
                m_result = "百";
                break;
            case 3:
                m_result = "千";
                break;
        }
        return m_result;
    }

    public static String getWeight(int weight) {
        String m_result = "";
        // Only 万 and 亿 are defined, so groups from weight 3 upward get no unit. The int range can
        // reach weight 2 at most, for values up to 21 亿.
        switch (weight) {
            case 0:
                m_result = "";
                break;
            case 1:
                m_result = "万";
                break;
            case 2:
                m_result = "亿";
                break;
        }
        return m_result;
    }

}
