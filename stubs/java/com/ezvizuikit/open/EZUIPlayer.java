// Stand-in for the EZVIZ camera SDK (com.ezvizuikit.open): the player view for a camera's stream address.
// The camera is never reachable from here: a play attempt ends stopped, with a notice in the view and
// onPlayFail to the callback, so the code's no-video paths run.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {

    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private int status = STATUS_INIT;
    private String url;
    private View loadingView;
    private EZUIPlayerCallBack callBack;
    private final TextView notice;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        notice = new TextView(context);
        notice.setTextColor(Color.WHITE);
        notice.setGravity(Gravity.CENTER);
        notice.setVisibility(GONE);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        // The new view is only kept, never added, so no loading view shows.
        loadingView = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void startPlay() {
        // Every start fails at once: status becomes STATUS_STOP and onPlayFail runs inside the
        // call, where the SDK connects first and calls back later.
        status = STATUS_STOP;
        notice.setText(url == null || url.length() == 0 ? "没有视频地址" : "无法连接到摄像头");
        notice.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onPlayFail(new EZUIError("camera not reachable"));
        }
    }

    public void stopPlay() {
        status = STATUS_STOP;
    }

    public void releasePlayer() {
        status = STATUS_STOP;
        url = null;
    }
}
