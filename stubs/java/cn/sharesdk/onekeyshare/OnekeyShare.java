// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): no platform can be reached
// from here, so show() records what was shared (see getShared) and reports success as the share screen
// does.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnekeyShare {

    private static final List<Map<String, Object>> SHARED = new ArrayList<>();

    private final Map<String, Object> params = new HashMap<>();

    /** What has been shared so far, one map of the set fields per share. */
    public static synchronized List<Map<String, Object>> getShared() {
        return new ArrayList<>(SHARED);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void show(Context context) {
        synchronized (OnekeyShare.class) {
            SHARED.add(new HashMap<>(params));
        }
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
