// Stand-in for the EZVIZ camera SDK (com.videogo.openapi): plays a camera's live video on a surface. The
// camera is never reachable from here: starting reports MSG_REALPLAY_PLAY_FAIL to the handler.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

public class EZPlayer {

    private final String deviceSerial;
    private Handler handler;

    EZPlayer(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public boolean startRealPlay() {
        if (handler != null) {
            handler.obtainMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL,
                    new BaseException("camera " + deviceSerial + " not reachable")).sendToTarget();
        }
        return false;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
        handler = null;
    }
}
