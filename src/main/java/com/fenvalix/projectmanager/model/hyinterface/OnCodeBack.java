/*
 * Callback for a back-key press, registered through MainActivity.setCodeBack.
 */
package com.fenvalix.projectmanager.model.hyinterface;

/**
 * description：返回键回调，通过MainActivity.setCodeBack设置
 */

public interface OnCodeBack {
    void onBackPressed();
}
