/*
 * Declares the callbacks a barcode-scanning component uses to return a scan result, launch a
 * product query URL, redraw and reach the viewfinder, get a Handler, and handle a decoded result
 * with its bitmap.
 */
package com.fenvalix.projectmanager.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.fenvalix.projectmanager.view.ViewfinderView;

/**
 * 扫描得到结果后的回调接口
 */
public interface DecodeHandlerInterface {
    int RESULT_STATE_OK=0;
    void resturnScanResult(int resultState, Intent data);
    void launchProductQuary(String url);
    void drawViewfinder();
    ViewfinderView getViewfinderView();
    Handler getHandler();
    void handleDecode(Result obj, Bitmap barcode );
}
