/*
 * An Android service that is only started, never bound, since onBind returns null. onCreate caches
 * the application context, its package name and the audio and vibrator system services, and
 * onStartCommand keeps the base class behaviour. A static helper reports whether this app has a
 * process in the foreground.
 */
package com.fenvalix.projectmanager.widget;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.fenvalix.projectmanager.HongYouApplication;

import java.util.List;

/**
 * 信息服务
 */
public class InfoService extends Service {
    private static final String TAG = InfoService.class.getSimpleName();
    protected static int notifyID = 0x155;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    Ringtone ringtone = null;
    protected long lastNotifiyTime;
    protected String packageName;

    private Intent msgIntent;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder  mBuilder;
    private Context appContext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        HongYouApplication application = HongYouApplication.getInstance();
        appContext = application.getApplicationContext();
        packageName = appContext.getApplicationInfo().packageName;
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Fills mBuilder with a fixed title, text and ticker, the app's own icon and the current time.
     * Auto-cancel removes the notification once it is tapped. mBuilder must already exist when
     * this is called.
     */
    private void initBuilder() {
        mBuilder
                .setContentTitle("收到好友发来的消息")
                .setContentText("点击跳转到好友界面")
                .setTicker("收到新消息")
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);
    }

    /**
     * Returns the base Service's restart mode; no work is done for each start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns true on the first running process whose name equals the package name and whose
     * importance is IMPORTANCE_FOREGROUND. A null list or no match gives false, and process names
     * that add a suffix to the package name do not match.
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> taskInfo = am.getRunningAppProcesses();
        if (null != taskInfo) {
            for (ActivityManager.RunningAppProcessInfo processInfo : taskInfo) {
                if ((processInfo.processName.equals(context.getPackageName())) && (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND))
                    return true;
            }
        }
        return false;
    }

}
