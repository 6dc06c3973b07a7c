/*
 * Progress callback taking written and total lengths plus a finished flag.
 */
package com.fenvalix.projectmanager.utils;

public class ProgressListener {

    // 默认不处理进度，由子类覆盖
    public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
    }

}
