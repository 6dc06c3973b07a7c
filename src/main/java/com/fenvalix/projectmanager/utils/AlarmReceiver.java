/*
 * Turns a schedule-reminder broadcast into a system notification. The broadcast's content extra
 * becomes the ticker and body text. Its id and type extras are copied into an intent for
 * MainActivity tagged "notify", and a tap on the notification launches that intent.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    //接收日程提醒的广播并发出通知
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.mipmap.hy_logo;		      //通知图标
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("tag", "notify");
        // A missing id extra becomes 0.
        notificationIntent.putExtra("id", intent.getIntExtra("id", 0));
        notificationIntent.putExtra("type", intent.getStringExtra("type"));

        PendingIntent contentIntent = null;                         //点击通知的意图
        long when = System.currentTimeMillis();			          //发送时间
        CharSequence contentTitle = "日程提醒";             		  //通知栏标题
        CharSequence contentText = intent.getStringExtra("content");      //通知栏内容
        CharSequence tickerText = intent.getStringExtra("content");       //状态栏显示的通知文本提示

        Notification.Builder builder = null;
        Notification notification = null;
        builder = new Notification.Builder(context)
                .setTicker(tickerText) //设置通知滚动提示
                .setSmallIcon(icon)   //设置通知的图标
                .setAutoCancel(true) //点击自动取消
                .setOnlyAlertOnce(true) //设置仅仅响一次
                .setWhen(when);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder and
        // overwrites its extras, so a tap opens with the latest reminder's id and type.
        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = builder.setContentIntent(contentIntent)//设置点击通知的意图
                .setContentTitle(contentTitle)//设置通知的标题
                .setContentText(contentText)//设置内容
                .build();// 适用于Android4.1.0以上版本
        // Assigned after build(), replacing the built notification's defaults with sound only; the
        // fixed notification id 0 below makes each reminder replace the previous one.
        notification.defaults = Notification.DEFAULT_SOUND;//调用系统提示音

        //使用NotificationManager管理通知： 发送通知 cancel()，notify()
        mNotificationManager.notify(0, notification);

    }
}
