/*
 * A started, non-bindable service that gets the device location through the AMap location SDK. It
 * publishes each successful fix on the default EventBus as a LocationEvent holding city, address,
 * latitude and longitude. The client is built once in onCreate with continuous-location defaults.
 * Each start request switches the option to single-shot and starts locating, so one start yields
 * one fix. Failures are only logged, and onDestroy stops and releases the client.
 */
package com.fenvalix.projectmanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvalix.projectmanager.model.bean.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位服务
 */
public class LocationService extends Service {

    private static final String TAG = "TAG";
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Returning null means clients cannot bind; the service is used only through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * onCreate runs once per service instance before the first onStartCommand, so mLocationClient
     * already exists when startLocation uses it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    /**
     * Every start request, including repeats while the service is alive, reapplies the options and
     * starts a new location request. The return value is Service's default start mode.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stop and release come before the field is nulled, so the client is shut down cleanly even if
     * a request is still pending.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化定位客户端，使用默认参数并设置定位监听
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);
    }

    /**
     * 启动定位
     */
    private void startLocation() {

        // 重新设置定位参数
        resetOption();
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Called by the SDK for each location result. Error code 0 is success, which posts a
        // LocationEvent after logging the details. Any other code only logs the error code, info
        // and detail; no event is posted, so subscribers hear nothing on failure.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (aMapLocation.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                    sb.append("省            : " + aMapLocation.getProvince() + "\n");
                    sb.append("市            : " + aMapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
                    sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");

                    Log.d(TAG, "定位成功：" + sb.toString());
                    // Subscribers registered on the default EventBus for LocationEvent receive
                    // city, address, latitude and longitude from this fix.
                    EventBus.getDefault().post(
                            new LocationEvent(aMapLocation.getCity(), aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
                    Log.d(TAG, "定位失败：" + sb.toString());
                }
                String result = sb.toString();
            }
        }
    };


    /**
     * 设置定位参数
     */
    private void resetOption() {
        // 设置是否单次定位
        mLocationOption.setOnceLocation(true);

        //设置定位时间间隔, 默认为2000ms
        mLocationOption.setInterval(2000);

        // 设置逆地址编码的超时时间/ 单位是毫秒,默认30秒，建议最小不要少于8秒
        mLocationOption.setHttpTimeOut(30000);

    }

    /**
     * 默认初始参数
     *
     * @return
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds the options used at creation: high accuracy without GPS priority, a 2000 ms
        // interval, address lookup on, cache off, Wi-Fi scan on and sensors off.
        // setOnceLocation(false) here is overridden to true by resetOption before every start. The
        // protocol is set through a static method, so it applies process-wide, not only to this
        // option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否GPS优先
        mOption.setGpsFirst(false);

        //单位是毫秒，默认30000毫秒，建议超时时间不要低于8000毫秒
        mOption.setHttpTimeOut(30000);

        //设置定位间隔，单位毫秒，默认为2000ms，最低1000ms
        mOption.setInterval(2000);

        //设置是否返回地址信息（默认返回地址信息）
        mOption.setNeedAddress(true);

        //设置是否单次定位
        mOption.setOnceLocation(false);

        //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);

        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        // 设置是否使用设备传感器
        mOption.setSensorEnable(false);

        //设置是否使用设备wifi模块
        mOption.setWifiScan(true);

        //关闭缓存机制
        mOption.setLocationCacheEnable(false);

        return mOption;
    }
}
