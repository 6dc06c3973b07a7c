/*
 * Checks a JSON response for status "10003" and, when found, broadcasts "PLEASE_LOGIN" within the
 * app; newInstance returns one shared instance.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Intent;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {
    private static RequestUtils requestUtils = null;

    private RequestUtils() {

    }

    /**
     * Created lazily on the first call; synchronized so concurrent callers get the same instance.
     */
    public static synchronized RequestUtils newInstance() {
        if (requestUtils == null) {
            requestUtils = new RequestUtils();
        }
        return requestUtils;
    }

    public void isTrue(String result){
        JSONObject jsonObject;
        // status stays null when the text is not JSON or has no statusCode, so such input does
        // nothing beyond the printed stack trace.
        String status = null;
        try {
            jsonObject = new JSONObject(result);
            status = jsonObject.getString("statusCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("10003".equals(status)) {
            Log.e("test", "false: 挤下线了" );
            Log.e("test", "false: " + result);
            // Sends the "PLEASE_LOGIN" broadcast only while HongYouApplication.count is below 1, and
            // raises count first so repeated 10003 responses don't send it again.
            if (HongYouApplication.count < 1) {
                HongYouApplication.count++;
                Intent intent = new Intent();
                //指定广播的名字
                intent.setAction("PLEASE_LOGIN");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(HongYouApplication.getInstance().getPackageName());
                HongYouApplication.getInstance().sendBroadcast(intent);
            }

        }
    }
}
