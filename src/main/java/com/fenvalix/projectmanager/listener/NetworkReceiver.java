/*
 * Listens for broadcasts and turns each one into a connectivity event on the default EventBus. On
 * every receive it asks ConnectivityManager for the currently active network and posts a
 * NetChangeBean holding "YES" if there is one or "NO" if there is none, so subscribers need not
 * query the system themselves.
 */
package com.fenvalix.projectmanager.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvalix.projectmanager.model.bean.NetChangeBean;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "TAG";

    @Override
    public void onReceive(Context context, Intent intent) {

        // ConnectivityManager 在网络发生变化的时候会发出通知
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前活动网络的状态信息
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo allNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no connection of any type.
        if(allNetInfo == null){
            EventBus.getDefault().post(new NetChangeBean("NO"));
        }else{
            EventBus.getDefault().post(new NetChangeBean("YES"));
        }
    }
}
