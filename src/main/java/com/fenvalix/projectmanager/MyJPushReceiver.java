/*
 * Handles push broadcasts. When a notification is opened, it reads the extra JSON payload, takes
 * out a type and an optional schedule id, and starts MainActivity with them, marked as coming from
 * a notification. Rich-push callback and connection-change broadcasts are matched but lead to no
 * action.
 */
package com.fenvalix.projectmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvalix.projectmanager.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
    private Intent launchIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        //点击广播进入APP
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Bundle bundle =intent.getExtras();
            try {
                // The extra is parsed, turned back into text and stripped of every backslash
                // before a second parse. A malformed extra ends in the JSONException handler, and
                // no activity starts.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                String s = json.toString();
                String replace = s.replace("\\", "");
                JSONObject jsonObject=new JSONObject(replace);
                launchIntent = new Intent(context, MainActivity.class);
                launchIntent.putExtra("from", "notify");
                launchIntent.putExtra("type",jsonObject.getString("type"));
                // getString throws JSONException when a key is absent, so both type and scheduleId
                // must be present. An empty scheduleId just leaves the id extra unset.
                String scheduleId = jsonObject.getString("scheduleId");
                if (scheduleId!=null&&scheduleId.length()>0){
                    launchIntent.putExtra("id", Integer.parseInt(scheduleId));
                }
                // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
                // drops any activities above an existing MainActivity so that it comes forward.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launchIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }

    }
}
