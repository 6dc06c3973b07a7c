/*
 * Handles a broadcast whose action is PLEASE_LOGIN by sending the user back to login. It shows a
 * toast, resets HongYouApplication.count to 0, stores -1 under login_time, and deletes all rows in
 * four DAO tables. It then starts LoginActivity carrying a setting extra; other actions are only
 * logged.
 */
package com.fenvalix.projectmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.utils.DataCleanManager;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.File;

public class ForceOfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("test", "onReceive: 接收到了"+intent.getAction() );
        if (intent.getAction().equals("PLEASE_LOGIN")) {
            ToastUtil.showToast(context,"账号已经在另一个手机登录，请冲新登录");
            HongYouApplication.count = 0;
            // Writing -1 rather than removing the key leaves a sentinel value that other readers
            // of login_time will see.
            SPTool.saveInt("login_time", -1);
            // Clears the dump, project-name, oil-device and list tables, so cached data from the
            // previous session is gone before login restarts.
            HongYouApplication.getDaoSession().getDumpInfoDao().deleteAll();
            HongYouApplication.getDaoSession().getProNamesDao().deleteAll();
            HongYouApplication.getDaoSession().getOilDeviceDao().deleteAll();
            HongYouApplication.getDaoSession().getQingDansDao().deleteAll();

            Intent intent1=new  Intent(context, LoginActivity.class);
            // The extra gives LoginActivity a way to tell that it was opened from this receiver.
            intent1.putExtra("setting","qiangzhixiaxia");
            // A receiver's Context is not an Activity, so the new-task flag is needed to start an
            // activity from here.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }

    /**
     * 清除数据库以及删除所有相关图片
     */
    private void clearTableAndPics() {
        HongYouApplication.getDaoSession().getSigncacheDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmSignDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmMsgDao().deleteAll();
        File dir = new File(HYConstant.FILE_DIR);
        if (dir.exists()) {
            DataCleanManager.deleteDir(dir);
        }
    }
}
