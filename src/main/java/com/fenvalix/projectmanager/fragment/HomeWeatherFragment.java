/*
 * Shows a home-screen weather card and keeps it fresh through a location, fetch and cache cycle.
 * init registers with EventBus, shows the device date and weekday, asks the presenter for function
 * flags, then calls refresh. If the last saved fetch is at most 30 minutes old, refresh shows
 * values cached in SPTool. Otherwise it requests coarse-location permission, and a grant starts
 * LocationService. A LocationEvent received through EventBus triggers the presenter's weather and
 * air requests, whose results showWeather and showAir display and cache. The log button opens
 * AddBuildersDiaryFragment with the default project and the current weather text.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.AddBuildersDiaryFragment;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.HomeWeatherPresenter;
import com.fenvalix.projectmanager.presenter.contract.HomeWeatherContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class HomeWeatherFragment extends BaseFragment implements HomeWeatherContract.View{

    @BindView(R.id.iv_home_weather_bg)
    ImageView ivHomeWeatherBg;
    @BindView(R.id.tv_home_weather_date)
    TextView tvHomeWeatherDate;
    @BindView(R.id.tv_home_weather_week)
    TextView tvHomeWeatherWeek;
    @BindView(R.id.tv_home_weather_temp)
    TextView tvHomeWeatherTemp;
    @BindView(R.id.tv_home_weather_temperature)
    TextView tvHomeWeatherTemperature;
    @BindView(R.id.tv_home_weather_state)
    TextView tvHomeWeatherState;
    @BindView(R.id.tv_home_weather_wind)
    TextView tvHomeWeatherWind;
    @BindView(R.id.tv_home_weather_air)
    TextView tvHomeWeatherAir;
    @BindView(R.id.tv_home_weather_location)
    TextView tvHomeWeatherLocation;
    @BindView(R.id.tv_home_weather_log)
    TextView tvHomeWeatherLog;
    @BindView(R.id.iv_home_weather_refresh)
    ImageView ivHomeWeatherRefresh;
    /**
     * Created in createPresenter and kept as the concrete type so init and the event handler can
     * call its weather and flag methods.
     */
    private HomeWeatherPresenter presenter;
    /**
     * City from the most recent LocationEvent, passed to both presenter requests.
     */
    private String address;
    /**
     * Condition text set either by a fresh result or from the cache. It stays null until one of
     * them runs, and onClick checks for that.
     */
    private String weather;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new HomeWeatherPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Both views route to this fragment's onClick, which switches on the view id.
        tvHomeWeatherLog.setOnClickListener(this);
        ivHomeWeatherRefresh.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_weather;
    }

    @Override
    protected void init() {
        // Registered before any refresh so that onEventMainThread can receive the LocationEvent
        // that follows a granted permission. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Device-clock values shown at once; refresh or showWeather may overwrite them.
        tvHomeWeatherDate.setText(getDate());
        tvHomeWeatherWeek.setText(getWeekOfDate());
        // The answer arrives in dataFuctionFlag, which decides whether the log button is shown.
        presenter.getFuctionFlag();
        refresh();
    }

    private void refresh() {
        //时间差
        long delt = System.currentTimeMillis() - SPTool.getLong("currentTimeMillis", 0);
        int judge = 1000 * 60 * 30;      //30分钟
        // For example, with the last fetch 10 minutes ago, delt is 600000, which is not above
        // 1800000, so cached text is shown. At 31 minutes delt is 1860000 and a permission request
        // starts. Exactly 30 minutes still uses the cache.
        if (delt>judge) {
            //定位
            permission();
        }else{
            // The cached strings were stored already formatted, including the unit and prefixes,
            // so they are shown as is. Keys that were never written fall back to the given
            // defaults.
            weather = SPTool.getString("WeatherState", "未知");
            setWeatherBg(weather);
            tvHomeWeatherDate.setText(SPTool.getString("WeatherDate", getDate()));
            tvHomeWeatherWeek.setText(SPTool.getString("WeatherWeek", getWeekOfDate()));
            tvHomeWeatherTemp.setText(SPTool.getString("WeatherTemp", "N/A"));
            tvHomeWeatherTemperature.setText(SPTool.getString("WeatherTemperature", ""));
            tvHomeWeatherState.setText(SPTool.getString("WeatherState", "未知"));
            tvHomeWeatherWind.setText(SPTool.getString("WeatherWind", "风力：未知"));
            tvHomeWeatherLocation.setText(SPTool.getString("WeatherLocation", "定位失败!"));
            // WeatherAir is written by showAir on its own, so it can come from a different fetch
            // than the other cached values.
            tvHomeWeatherAir.setText(SPTool.getString("WeatherAir", "空气质量：未知"));
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first DataBean's list is read. A null payload, an empty list or a null
            // function name throws, the empty catch absorbs it, and the button keeps its current
            // visibility.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // The loop only sets VISIBLE and nothing here hides the button again.
                if (list.get(i).getFunctionName().equals("新增")) {
                    tvHomeWeatherLog.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_weather_refresh:
                // Applies the same 30-minute rule, so a tap inside the window reloads cached
                // values instead of fetching.
                refresh();
                break;
            case R.id.tv_home_weather_log:
            // Takes the first User row. The query runs twice, once for each field, and it throws
            // if the table is empty.
            String projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
            int defaultProjectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
            Bundle bundle = new Bundle();
            AddBuildersDiaryFragment addBuildersDiaryFragment = new AddBuildersDiaryFragment();
            bundle.putString("projectName", projectName);
            bundle.putInt("projectId", defaultProjectId);
            // The weather key is left out of the bundle until a fetch or a cache load has set it.
            if (weather != null) {
                bundle.putString("weather", weather);
            }
            addBuildersDiaryFragment.setArguments(bundle);
            // The casts require this fragment to sit inside a HomePageOneFragment, which in turn
            // sits inside a HomeReplaceFragment, otherwise a ClassCastException is thrown. The
            // diary fragment is added through that outermost fragment.
            FragmentFactory.addFragment(addBuildersDiaryFragment, (HomeReplaceFragment)((HomePageOneFragment)getParentFragment()).getParentFragment());
                break;
        }
    }
    @Override
    public void onFailed(String msg) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 天气情况
     * @param jhWeatherBean
     */
    @Override
    public void showWeather(JHWeatherBean jhWeatherBean) {
        // Stored in the field so that setWeatherBg and the diary bundle use the same condition
        // text.
        weather = jhWeatherBean.getResult().getToday().getWeather();
        setWeatherBg(weather);

        tvHomeWeatherDate.setText(jhWeatherBean.getResult().getToday().getDate_y());
        tvHomeWeatherWeek.setText(jhWeatherBean.getResult().getToday().getWeek());
        // Current temperature comes from the sk section, while the temperature range and condition
        // come from today.
        tvHomeWeatherTemp.setText(jhWeatherBean.getResult().getSk().getTemp() + "℃");
        tvHomeWeatherTemperature.setText(jhWeatherBean.getResult().getToday().getTemperature());
        tvHomeWeatherState.setText(jhWeatherBean.getResult().getToday().getWeather());
        tvHomeWeatherWind.setText("风力：" + jhWeatherBean.getResult().getToday().getWind());
        tvHomeWeatherLocation.setText(jhWeatherBean.getResult().getToday().getCity());

        //记录天气情况
        SPTool.saveLong("currentTimeMillis", System.currentTimeMillis());
        SPTool.saveString("WeatherDate", jhWeatherBean.getResult().getToday().getDate_y());
        SPTool.saveString("WeatherWeek", jhWeatherBean.getResult().getToday().getWeek());
        SPTool.saveString("WeatherTemp", jhWeatherBean.getResult().getSk().getTemp() + "℃");
        SPTool.saveString("WeatherTemperature", jhWeatherBean.getResult().getToday().getTemperature());
        SPTool.saveString("WeatherState", jhWeatherBean.getResult().getToday().getWeather());
        SPTool.saveString("WeatherWind", "风力：" + jhWeatherBean.getResult().getToday().getWind());
        SPTool.saveString("WeatherLocation", jhWeatherBean.getResult().getToday().getCity());
    }

    /**
     * Matches the exact condition string against fixed groups. Only sunny and cloudy have separate
     * night images. Any unmatched text, including the cache default, gets the sy_pic_wz image.
     */
    private void setWeatherBg(String weather) {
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
        } else if ("阴".equals(weather) || "霾".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_yin);
        } else if ("阵雨".equals(weather) || "雷阵雨".equals(weather) || "雷阵雨伴有冰雹".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_ly);
        } else if ("小雨".equals(weather) || "中雨".equals(weather) || "大雨".equals(weather) || "暴雨".equals(weather) || "大暴雨".equals(weather) || "特大暴雨".equals(weather)) {
            ivHomeWeatherBg.setImageResource(R.mipmap.sy_pic_yt);
        }else if ("阵雪".equals(weather) || "小雪".equals(weather) || "中雪".equals(weather) || "大雪".equals(weather) || "暴雪".equals(weather)) {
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
     * 空气质量
     *
     * @param hfAirBean
     */
    @Override
    public void showAir(HFAirBean hfAirBean) {
        // Reads the first HeWeather6 entry's current city air-quality text.
        tvHomeWeatherAir.setText("空气质量：" + hfAirBean.getHeWeather6().get(0).getAir_now_city().getQlty());
        // Saving air quality does not update the timestamp, so only showWeather moves the cache
        // window.
        SPTool.saveString("WeatherAir", "空气质量：" + hfAirBean.getHeWeather6().get(0).getAir_now_city().getQlty());
    }
    /**
     * Treats hours 0–5 and 18–23 as night. For example, 05:59 is night, 06:00 is day and 18:00 is
     * night. getHours returns 0–23, so one of the three branches always applies.
     */
    private boolean isNight() {
        Date mDate = new Date();
        boolean sf = false;
        if (mDate.getHours() < 6) {
            sf = true;
        } else if (mDate.getHours() < 18) {
            sf = false;
        } else if (mDate.getHours() < 24) {
            sf = true;
        }
        return sf;
    }

    /**
     * Each LocationEvent starts both requests again, so repeated events cause repeated fetches and
     * cache writes.
     */
    @Subscribe
    public void onEventMainThread(LocationEvent loc) {
        address = loc.getCity();
        presenter.getWeather(address);
        presenter.getAir(address);
    }

    private void permission() {
        // Request code 100 equals REQUEST_CODE_PERMISSION, which both callbacks switch on.
        // rationaleListener is consulted when the user has refused the permission before.
        AndPermission.with(getActivity())
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }
    /**
     * 回调监听。
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    // Starting the service is what eventually leads to the LocationEvent handled
                    // above.
                    getActivity().startService(new Intent(getActivity(), LocationService.class));
                    break;
                }

                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION: {
                    ToastUtil.showToast(getActivity(), "获取定位权限失败");
                    break;
                }
                default:
                    break;
            }
            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了定位权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            com.yanzhenjie.alertdialog.AlertDialog.newBuilder(getActivity())
                    .setTitle("授权")
                    .setMessage("您已经拒绝定位授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    }).show();
        }
    };

    private static final int PERMISSION_REQUESTCODE = 1;

    /**
     * Must stay equal to the literal passed to requestCode in permission, or onSucceed and
     * onFailed will skip their cases.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;

    private static final int REQUEST_CODE_SETTING = 200;

    public String getDate() {
        Date date = new Date();
        // Year, then zero-padded month and day, each followed by its Chinese unit character, taken
        // from the device clock.
        SimpleDateFormat returnResult = new SimpleDateFormat("yyyy年MM月dd日");
        return returnResult.format(date);

    }

    //当前日期是星期几
    public String getWeekOfDate() {
        Date date = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // from 0 to 6. For example, Wednesday is 4, which gives index 3 and "星期三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }
}
