/*
 * Drives the daily clock-in screen: it shows the employee, the selected day and that day's sign
 * records, keeps a ticking device clock on screen, and lets the user clock in or out when near an
 * allowed location. Data comes in from SignOnPresenter through the SignOnContract.View callbacks
 * (server time, sign list, sign result) and from two location sources, the EventBus LocationEvent
 * subscriber and LocationFragment's listener. A tap on the round button checks the distance to
 * each rule location and compares the device clock with the server clock before handing off to
 * SignUtils. The contract getters then give the presenter the day, time, name and address fields
 * cached from the last sign list.
 */
package com.fenvalix.projectmanager.sign;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.SignListener;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignOnBean;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.sign.adapter.MySignOnAdapter;
import com.fenvalix.projectmanager.sign.presenter.SignOnContract;
import com.fenvalix.projectmanager.sign.presenter.SignOnPresenter;
import com.fenvalix.projectmanager.utils.AMapUtils;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.LngLat;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SignUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 类描述：签到的签到fragment
 */

public class SignOnFragment extends BaseFragment implements OnLocationArrivedListener, NewTimeDialog.sureClick, SignOnContract.View, SignListener {
    private ImageView ivHead;
    private TextView btnHead;
    private String signName;
    private String address;
    private TextView tvNumberShow;
    private double latitude;
    private double longtitude;
    private String yearMonth;
    private List<SignOnBean.AttendanceSignListBean> mDatas;
    private MySignOnAdapter adapter;
    private SignOnPresenter presenter;
    private int moudleId;
    private String signDate;
    private String signWeek;
    /**
     * Expected sign time of day (HH:mm:ss) taken from the sign list; it is returned by
     * getSignTrueTime and passed to SignUtils.
     */
    private String signTime;
    private int signNumber;
    /**
     * Rule locations from the last sign list. This stays null until a list with attendance rules
     * arrives, and until then a tap reports out of range.
     */
    private List<SignOnBean.AttendanceRulesBean.LocationBean> locationList;
    /**
     * Allowed radius, compared with AMapUtils.calculateLineDistance output. It is read from the
     * first rule location and applied to every location.
     */
    private Double signScope;
    /**
     * Latest position from the EventBus location event, stored as (longitude, latitude). While it
     * is null no tap can sign.
     */
    private LngLat start;
    private LngLat end;
    /**
     * Server clock string in yyyy-MM-dd HH:mm:ss form from getServertime. It stays null if that
     * request fails, and the clock check then compares the device with itself.
     */
    private String mServerTime;
    // Uptime when mServerTime arrived, so the server clock can be carried forward to the tap.
    private long mServerElapsed;
    private Handler mHandler;
    private SignUtils utils;
    private String countDate;
    @BindView(R.id.tv_employee_name_show)
    TextView tvEmployeeNameShow;
    @BindView(R.id.tv_checking_team_show)
    TextView tvCheckingTeamShow;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.iv_icon_circle)
    ImageView ivIconCircle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_address_show)
    TextView tvAddressShow;
    @BindView(R.id.tv_location_show)
    TextView tvLocationShow;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_location_again)
    LinearLayout llLocationAgain;
    /**
     * Background looper that drives the on-screen clock; onDestroy quits it.
     */
    private HandlerThread mHandlerThread;
    /**
     * Created on the constructing thread's looper, the main thread for a fragment, so the
     * background tick can update tvNumberShow.
     */
    private Handler UIHandler = new Handler();
    private static final int MSG_START = 0;
    private static final int PERMISSION_REQUESTCODE = 1;
    /**
     * Whole minutes between the device clock and the carried-forward server clock, set on each
     * in-range tap.
     */
    private long time;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SignOnPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        tvAddressShow.setOnClickListener(this);
        llLocationAgain.setOnClickListener(this);
        llSelectDate.setOnClickListener(this);
        ivIconCircle.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        btnHead = rootView.findViewById(R.id.btn_head);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvNumberShow = rootView.findViewById(R.id.tv_number_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_sign_on;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_address_show:
                // Opens the location picker over the fragment tagged SignFragment. Its result
                // comes back through onLocationArrived because this fragment is set as its
                // listener.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 10086);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, FragmentFactory.findFragmentByTag("SignFragment"));
                break;
            case R.id.ll_location_again:
                // Restarts LocationService to ask for a new position.
                getActivity().startService(new Intent(getActivity(), LocationService.class));
                break;
            case R.id.ll_select_date:
                // The picked date comes back through click(String, String).
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                newTimeDialog.showPop(tvNumber);
                break;
            case R.id.iv_icon_circle:
                // Set once any rule location is within range; it decides whether the final
                // out-of-range toast appears.
                boolean flag = false;
                // Tries each rule location in order and stops at the first one within signScope.
                for (int i = 0; locationList != null && i < locationList.size(); i++) {
                    // LngLat takes longitude first, the same order used to build start.
                    end = new LngLat(Double.parseDouble(locationList.get(i).getLongitude()), Double.parseDouble(locationList.get(i).getLatitude()));

                    if (start != null) {
                        double actualLength = AMapUtils.calculateLineDistance(start, end);
                        if (actualLength <= signScope) {
                            flag = true;
                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Calendar cal = Calendar.getInstance();
                            // Device clock at the moment of the tap, compared below with the
                            // server-derived time.
                            long localTime = cal.getTimeInMillis();
                            long currentTime = localTime;
                            try {
                                if (mServerTime != null) {
                                    cal.setTime(sDateFormat.parse(mServerTime));
                                    // Adding the uptime that has passed since the server time
                                    // arrived gives the server's "now" without trusting the device
                                    // clock. For example, if the server said 08:00:00 and 90 s of
                                    // uptime have passed, currentTime is 08:01:30 whatever the
                                    // device is set to.
                                    currentTime = cal.getTimeInMillis() + SystemClock.elapsedRealtime() - mServerElapsed;
                                }
                                cal.setTime(sDateFormat.parse(signTime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Integer division truncates to whole minutes before abs. A gap of 5
                            // min 59 s gives 5 and passes, while a device clock 7 minutes off
                            // gives 7 and is rejected.
                            time = Math.abs((localTime - currentTime) / 60000);
                            if (time <= times) {
                                utils = new SignUtils();
                                utils.setListener(this);
                                // Clears and reloads the list so it shows the state after this
                                // tap.
                                mDatas.clear();
                                adapter.notifyDataSetChanged();
                                presenter.getSignList();
                                // Restarts the 60-second countdown that later calls
                                // utils.setDismiss.
                                handler.removeCallbacks(runnable);
                                recLen = 60;
                                handler.postDelayed(runnable, 1000);
                                // Any sign name other than 上班打卡 takes the clock-out path.
                                if ("上班打卡".equals(signName)) {
                                    utils.SignWorkOffice(getActivity(), signTime);
                                } else {
                                    utils.SignOffWorkOffice(getActivity(), signTime);
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), "你修改了手机时间，请不要投机取巧哦！");
                            }

                            // Leaves the location loop after the first in-range match, whether or
                            // not the clock check passed.
                            break;
                        } else {
                            // An out-of-range location greys out and disables the button, and the
                            // loop then moves on to the next location.
                            ivIconCircle.setImageResource(R.mipmap.dk_icon_undkan);
                            ivIconCircle.setEnabled(false);
                        }
                    } else {
                        // Shown once per rule location while no position has arrived yet.
                        ToastUtil.showToast(getActivity(), "当前定位还没有呢，请开启定位权限");
                    }
                }
                // Also reached when locationList is null and the loop never runs.
                if (!flag) {
                    ToastUtil.showToast(getActivity(), "签到不在范围内");
                }
                break;
        }
    }

    /**
     * Seconds left in the countdown; each in-range tap resets it to 60.
     */
    private int recLen = 60;
    private long times = 5;//相差5分钟
    Handler handler = new Handler();
    /**
     * Runs once a second. setDismiss fires only on the tick where recLen is exactly 0, about 60 s
     * after the tap, and the runnable keeps reposting itself until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                utils.setDismiss();
            }
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void init() {

        //注册eventbus
        EventBus.getDefault().register(this);
        // Starts LocationService right away only when the coarse location permission is already
        // granted.
        permission();
        // The button stays disabled until dataSignListArrived enables it.
        ivIconCircle.setEnabled(false);
        tvDateShow.setText(DateCalculator.getCurrentTimeOther() + DateCalculator.getWeek(DateCalculator.getCurrentTime()));
        signDate = DateCalculator.getCurrentTime();
        // Splits the current date on '-' and takes the year and month from parts 0 and 1.
        String[] all = signDate.split("-");
        yearMonth = all[0] + "年" + all[1] + "月";
        //月份数
        SPTool.saveString("yearMonth", yearMonth);
        //星期数
        signWeek = DateCalculator.getWeek(DateCalculator.getCurrentTime());
        // The thread and mHandler must exist before the first MSG_START is sent.
        createBackThread();
        mHandler.sendEmptyMessage(MSG_START);

        // The adapter is attached before getSignList so the arriving rows have a list to fill.
        mDatas = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MySignOnAdapter(mDatas, getActivity());

        rv.setAdapter(adapter);


        // Fills mServerTime and mServerElapsed through dataserverTime.
        presenter.getServertime();
        presenter.getSignList();

    }

    /**
     * 利用HandlerThread开辟子线程获取手机时间
     */

    private void createBackThread() {
        // Each MSG_START formats the device time, posts it to the main thread through UIHandler
        // and schedules the next MSG_START one second later. This keeps the clock ticking until
        // the thread is quit.
        mHandlerThread = new HandlerThread("gettime");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
                // Only the part after the space, the HH:mm:ss time, is shown.
                final String time = sdf.format(System.currentTimeMillis()).split(" ")[1];
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (time == null) {
                            tvNumberShow.setText("");
                        } else {
                            tvNumberShow.setText(time);
                        }
                    }
                });
                // Without this reschedule the clock would update once and then stop.
                mHandler.sendEmptyMessageDelayed(MSG_START, 1000);

            }
        };
    }

    /**
     * eventbus回调方法
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Registered in init, and since no thread mode is given, EventBus calls it on the posting
        // thread. It rebuilds start, the point the range check measures from.
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();

        start = new LngLat(longtitude, latitude);
        tvAddressShow.setText(address);

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Called by LocationFragment. It updates the shown address and the coordinates but does not
     * rebuild start, so the range check keeps using the last EventBus position.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvAddressShow.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void click(String time1, String time2) {

        // time1 is split on '-' into year, month and day.
        String[] all = time1.split("-");
        tvDateShow.setText(all[0] + "/" + all[1] + "/" + all[2] + DateCalculator.getWeek(time1));
        signDate = all[0] + "-" + all[1] + "-" + all[2];
        //月份数
        if (Integer.parseInt(all[1]) < 10) {
            yearMonth = all[0] + "年" + 0 + all[1] + "月";
        } else yearMonth = all[0] + "年" + all[1] + "月";
        SPTool.saveString("yearMonth", yearMonth);
        signWeek = DateCalculator.getWeek(time1);
        // Clears the list before reloading because dataSignListArrived appends to mDatas.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getSignList();


    }

    /**
     * 生命科周期的结束销毁eventbus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock thread, the countdown and EventBus delivery so none of them reaches this
        // fragment after it is destroyed.
        mHandlerThread.quit();
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Shows BaseFragment's loading dialog; hideLoading cancels the same dialog.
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
     * A status code of "1" means success, and the body is the server time string that the tap
     * check parses.
     */
    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {
        if ("1".equals(serverTime.getStatusCode())) {
            mServerTime = serverTime.getBody();
            // Records the uptime at arrival so the time that passes afterwards can be added
            // without relying on the wall clock.
            mServerElapsed = SystemClock.elapsedRealtime();
        } else {
            ToastUtil.showToast(getActivity(), "由于网络原因，获取时间失败");
        }

    }

    /**
     * Enables the button first; the sign-name switch below may disable it again.
     */
    @Override
    public void dataSignListArrived(SignOnBean bean) {
        ivIconCircle.setEnabled(true);
        if (bean.getAttendanceSignList() != null) {

            // Appends rows, so every caller clears mDatas before getSignList to avoid duplicate
            // rows.
            mDatas.addAll(bean.getAttendanceSignList());

            adapter.notifyDataSetChanged();
        }
        String webHeadPortrait = bean.getUserModel().getWebHeadPortrait();
        String name = bean.getUserModel().getName();
        tvEmployeeNameShow.setText(name);
        tvCheckingTeamShow.setText(bean.getUserModel().getGroupName() == null ? "考勤组：" : "考勤组：" + bean.getUserModel().getGroupName());
        moudleId = bean.getModelId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Sign date, expected sign time and count date each pass through Date and are reformatted
        // into the yyyy-MM-dd and HH:mm:ss strings the getters return.
        Date dt = new Date(bean.getSignDate());
        String sDateTime = sdf.format(dt);
        signDate = sDateTime;
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        Date dt1 = new Date(bean.getSignTime());
        String sDateTime1 = sdf1.format(dt1);
        signTime = sDateTime1;
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date dt2 = new Date(bean.getCountDate());
        String sDateTime2 = sdf2.format(dt2);
        countDate = sDateTime2;
        signNumber = bean.getSignNumber();
        signName = bean.getSignName();
        // 上班打卡 and 下班打卡 show the label and enable the button. 置灰 and 尚未设置考勤组 hide the label and
        // disable it, and the latter also shows the name as a toast. Any other name leaves the
        // button enabled as set above.
        switch (signName) {
            case "上班打卡":
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText("上班打卡");
                ivIconCircle.setImageResource(R.mipmap.dk_icon_dkan);
                ivIconCircle.setEnabled(true);
                break;
            case "下班打卡":
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText("下班打卡");
                ivIconCircle.setImageResource(R.mipmap.dk_icon_dkan);
                ivIconCircle.setEnabled(true);
                break;
            case "置灰":
                tvNumber.setVisibility(View.GONE);
                ivIconCircle.setImageResource(R.mipmap.dk_icon_undkan);
                ivIconCircle.setEnabled(false);
                break;
            case "尚未设置考勤组":
                ToastUtil.showToast(getActivity(), signName);
                tvNumber.setVisibility(View.GONE);
                ivIconCircle.setImageResource(R.mipmap.dk_icon_undkan);
                ivIconCircle.setEnabled(false);
                break;
        }
        // Without attendance rules, locationList and signScope keep their previous values.
        if (bean.getAttendanceRules() != null) {
            locationList = bean.getAttendanceRules().getLocation();
            signScope = Double.parseDouble(bean.getAttendanceRules().getLocation().get(0).getSignScope());
        }
        // The head portrait path is relative. The base URL comes from the saved MANAGE_URL,
        // falling back to HYConstant.DEFAULT_WEB.
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        Glide.with(getActivity()).load(preUrl +
                webHeadPortrait)
                .transform(new GlideCircleTransform(getActivity()))
                .error(R.mipmap.userdefaultphoto)
                .crossFade().into(ivHead);

        // Saves the user and group ids and names through SPTool.
        SPTool.saveInt("userId", bean.getUserModel().getId());
        SPTool.saveString("userName", bean.getUserModel().getName());
        SPTool.saveInt("groupId", bean.getUserModel().getGroupId());
        SPTool.saveString("groupName", bean.getUserModel().getGroupName());
    }

    @Override
    public void dataDoSignArrived(FeedBackRes bean) {
        // Only a status code of "1" refreshes the list and shows the success toast; other results
        // are ignored here.
        if ("1".equals(bean.getStatusCode())) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getSignList();
            ToastUtil.showToast(getActivity(), "签到成功");
        }
    }


    /**
     * 打卡要用的数据
     */
    @Override
    public String getSignDate() {

        return signDate;
    }

    @Override
    public String getSignWeek() {
        // Prefixes 每 to the weekday name kept from init or from the date picker.
        return "每" + signWeek;
    }

    @Override
    public String getSignTime() {
        // Returns the device's time of day at the moment of the call, unlike getSignTrueTime,
        // which returns the expected time from the sign list.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        String time = sdf.format(System.currentTimeMillis()).split(" ")[1];
        return time;
    }

    @Override
    public int getSignNumber() {
        return signNumber;
    }

    @Override
    public int getMoudleId() {
        return moudleId;
    }

    @Override
    public String getSignName() {
        return signName;
    }

    @Override
    public int getDepartmentId() {
        // Reads the single stored User row; greenDAO's unique() throws if more than one row
        // matches.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public String getSignTrueTime() {
        return signTime;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getCountDate() {
        return countDate;
    }

    @Override
    public void onItemClick() {
        // SignListener callback; this fragment is set as the SignUtils listener on each in-range
        // tap. It restores the active icon, queues another clock tick and asks the presenter to
        // submit the sign.
        ivIconCircle.setImageResource(R.mipmap.dk_icon_dkan);
        mHandler.sendEmptyMessage(MSG_START);
        presenter.getSign();
    }

    /**
     * 权限的判断
     */

    private void permission() {
        // Checks coarse location only. If it is denied and a rationale is due, the dialog offers
        // the app details settings page; otherwise the permission is requested. If it is already
        // granted, LocationService starts right away.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("需要开启权限才能使用此功能")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // Targets this app's own package so the settings page opens on its
                                // details.
                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUESTCODE);
            }
        } else {
            getActivity().startService(new Intent(getActivity(), LocationService.class));
        }
    }

}
