package com.fenvalix.projectmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.DaoMaster;
import www.hy.com.DaoSession;

/**
 * The application the manifest names. It opens the greenDAO database once and hands out the one
 * session, and keeps the open activities so that exitApp() can close them all.
 */
public class HongYouApplication extends Application {

    /** 数据库文件名 */
    public static final String DB_NAME = "hongyou-db";

    /**
     * Forced log-out broadcasts sent since the last reset: RequestUtils sends one only while this
     * is below 1, ForceOfflineReceiver sets it back to 0.
     */
    public static int count = 0;

    private static HongYouApplication instance;
    private static DaoSession daoSession;
    private final List<Activity> activities = new ArrayList<>();

    public static HongYouApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出应用: finishes every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
